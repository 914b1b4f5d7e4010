/*
 * Handles the result of a connections editor dialog's providers request. Every outcome first
 * removes that request from the dialog's pending set. On success, the "data" array is parsed into
 * ProviderInfo objects with Gson, stored under the dialog's lock, and the dialog is asked to show
 * the editor. Errors hide progress and are logged.
 */
package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UxDataCallback implements TaskCallback<Object> {
   public final ConnectionsEditorDialog owner;

   public UxDataCallback(ConnectionsEditorDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onCancelled() {
      ConnectionsEditorDialog owner = this.owner;
      owner.pendingRequests.remove(owner.providersRequest);
   }

   @Override
   public void onError(ApiError error) {
      ConnectionsEditorDialog owner = this.owner;
      owner.pendingRequests.remove(owner.providersRequest);
      this.owner.setProgressVisible(false);
      error.log();
   }

   @Override
   public void onSuccess(Object result) {
      ConnectionsEditorDialog owner = this.owner;
      owner.pendingRequests.remove(owner.providersRequest);
      JSONObject object = (JSONObject) result;
      try {
         JSONArray jsonArray = object.getJSONArray("data");
         ProviderInfo[] providers = AppUtils.getGson().fromJson(jsonArray.toString(), ProviderInfo[].class);
         ConnectionsEditorDialog dialog = this.owner;
         synchronized (dialog) {
            dialog.providers = providers;
         }
         this.owner.showEditorIfReady();
      } catch (JSONException e) {
         // A missing or non-array "data" field goes through onError, which removes the request
         // again, hides progress and logs.
         this.onError(new ApiError(e));
      }
   }
}
