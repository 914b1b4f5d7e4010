package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the widget-communication save (NETWORKS_SYNC): the server replies with the
 * dashboard's networks as {"data": [network, ...]}; they are handed on as a List of JSONObject to
 * the handler (a DashboardModelCallback, which stores them on the dashboard and passes them to the
 * changed widgets). Errors and cancellation pass through unchanged.
 */
public class NetworkSaveCallback implements TaskCallback<Object> {
    public final Callback handler;

    public NetworkSaveCallback(Callback handler) {
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        List<JSONObject> networks = new ArrayList<>();
        try {
            JSONArray data = ((JSONObject) result).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                networks.add(data.getJSONObject(i));
            }
        } catch (JSONException e) {
            handler.onError(new ApiError(e));
            return;
        }
        handler.onSuccess(networks);
    }

    @Override
    public void onError(ApiError error) {
        handler.onError(error);
    }

    @Override
    public void onCancelled() {
        handler.onCancelled();
    }
}
