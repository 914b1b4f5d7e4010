/*
 * Holds an operation result mapped by Gson through the SerializedName keys: shape data, an error
 * message and a failure flag.
 */
package infor;

import com.google.gson.annotations.SerializedName;

public class OperationResult {
   @SerializedName("operationResultData")
   private ShapesContainer operationResultData;
   @SerializedName("errorMessage")
   private String errorMessage;
   @SerializedName("failed")
   private boolean failed;

   /** For Gson. */
   public OperationResult() {
   }

   /** Reads a layout script's operation result ({operationResultData, errorMessage, failed}). */
   public OperationResult(org.json.JSONObject json) {
      // Gson parses the JSON text into a temporary instance whose fields are then copied; absent
      // keys leave null or false.
      OperationResult parsed = AppUtils.getGson().fromJson(json.toString(), OperationResult.class);
      this.operationResultData = parsed.operationResultData;
      this.errorMessage = parsed.errorMessage;
      this.failed = parsed.failed;
   }

   public ShapesContainer getOperationResultData() {
      return operationResultData;
   }

   public boolean isFailed() {
      return failed;
   }
}
