package infor;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName keys, not the field names, are the serialized names. Change them only
 * together with the data format.
 */
public class OperationResult {
   @SerializedName("operationResultData")
   private ShapesContainer operationResultData;
   @SerializedName("errorMessage")
   private String errorMessage;
   @SerializedName("failed")
   private boolean failed;

   public ShapesContainer getOperationResultData() {
      return operationResultData;
   }

   public boolean isFailed() {
      return failed;
   }
}
