/*
 * Applies a connection result to the API entry registered in the listener's client under the
 * listener's key. If that entry is absent, nothing happens. On success it marks the listener
 * pending and asks the API instance for service, either with the stored sign-in options and
 * requested scopes or with null and the instance's own c() value. On failure, or on a
 * SecurityException from that request, a ConnectionResult is handed to the entry's p.
 */
package infor;

import com.google.android.gms.common.ConnectionResult;

public final class BrokerConnectRunnable implements Runnable {

    public final SignInFailureListener listener;
    public final ConnectionResult result;

    public BrokerConnectRunnable(SignInFailureListener listener, ConnectionResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.internal.e apiEntry = this.listener.apiClient.apiMap.get(this.listener.apiKey);
        // No entry for this key means the result is dropped without any call.
        if (apiEntry == null) {
        } else {
            if (this.result.isSuccess()) {
                this.listener.pending = true;
                if (this.listener.apiInstance.m()) {
                    if (this.listener.pending) {
                        AccountAccessor accessor = this.listener.signInOptions;
                        // Without sign-in options no service request is made in this branch.
                        if (accessor != null) {
                            this.listener.apiInstance.f(accessor, this.listener.requestedScopes);
                        }
                    }
                } else {
                    try {
                        com.google.android.gms.common.api.a.f client = this.listener.apiInstance;
                        client.f(null, client.c());
                    } catch (SecurityException e) {
                        this.listener.apiInstance.d("Failed to get service from broker.");
                        // The failure is reported to the entry as a new ConnectionResult with code
                        // 10 and a null second argument.
                        apiEntry.p(new ConnectionResult(10), null);
                    }
                }
            } else {
                apiEntry.p(this.result, null);
            }
        }
    }
}
