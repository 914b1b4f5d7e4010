package infor;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Represents the response to an end session request.
 */
public class EndSessionResponse extends AuthResponse {

    /**
     * The request that generated this response.
     */
    public final LogoutRequest request;

    /**
     * The state passed in to the end session request.
     */
    public final String state;

    public EndSessionResponse(
            LogoutRequest request,
            String state,
            EndSessionResponseBuilder builder) {
        super(2);
        this.request = request;
        this.state = state;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public Intent createResultIntent() {
        Intent intent = new Intent();
        // A reader of the result must use this same key. The value is the JSON text from toJson().
        intent.putExtra("net.openid.appauth.EndSessionResponse", toJson().toString());
        return intent;
    }

    /**
     * The object holds "request" and "state" keys. request must be non-null, because its toJson()
     * is called.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonHelper.putObject(json, "request", request.toJson());
        JsonHelper.putString(json, "state", state);
        return json;
    }

}
