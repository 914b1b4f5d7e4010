/*
 * One listener class serves both buttons, picked by kind: 0 hands off to the fragment's submit,
 * and any other value starts loading the password rules. The rules path marks the fragment as
 * loading and sends a request built from the change-password URL template. It then adapts the
 * untyped JSON answer into a PasswordPolicy for PasswordRestrictionsCallback, which receives every
 * outcome.
 */
package infor;

import android.view.View;

import com.branerix.dashboards.backend_communicator.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buttons of the change-password screen: 0 changes the password, 1 (the info icon) loads the
 * server's password rules (GET on the change-password path) and shows them.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final PasswordChangeFragment fragment;
    public final int kind;

    public PasswordClickListener(PasswordChangeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.submit();
            return;
        }
        fragment.setRestrictionsLoading(true);
        final PasswordRestrictionsCallback callback = new PasswordRestrictionsCallback(fragment);
        SessionManager.getInstance().createRequest(UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CHANGE_PASSWORD)), new TaskCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // A missing or non-object "data" throws JSONException, which is reported
                    // through onError, so the callback still hears of the failure.
                    callback.onSuccess(new PasswordPolicy(((JSONObject) result).getJSONObject("data")));
                } catch (JSONException e) {
                    callback.onError(new ApiError(e));
                }
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onCancelled() {
                callback.onCancelled();
            }
        }).execute();
    }
}
