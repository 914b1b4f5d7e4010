package infor;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Reports sign-in failures of an API client to the client's connection handling.
 */
public final class SignInFailureListener implements com.google.android.gms.common.internal.a.c, Reporter {

    public final com.google.android.gms.common.api.internal.c apiClient;

    public AccountProvider signInOptions;

    public Set<Scope> requestedScopes;

    public boolean pending;

    public final com.google.android.gms.common.api.a.f apiInstance;

    public final ClientKey<?> apiKey;

    /**
     * Posts the failure to the API client's handler, which then calls
     * {@link #reportSignInFailed(ConnectionResult)}.
     */
    @Override
    public final void a(ConnectionResult failure) {
        // Posting runs the report on the API client's handler rather than on the calling thread.
        apiClient.m.post(new BrokerConnectRunnable(this, failure));
    }

    /**
     * Logs the sign-in failure on the registered client for this key and passes the failure on to it.
     */
    public final void reportSignInFailed(ConnectionResult failure) {
        // If no client is registered for the key, nothing happens.
        com.google.android.gms.common.api.internal.e registeredClient = this.apiClient.j.get(this.apiKey);
        if (registeredClient != null) {
            com.google.android.gms.common.internal.Preconditions.checkHandlerThread(registeredClient.m.m);

            com.google.android.gms.common.api.a.f apiService = registeredClient.b;
            String className = apiService.getClass().getName();
            String reason = String.valueOf(failure);
            // The capacity adds 25 for the fixed text: "onSignInFailed for " is 19 characters and
            // " with " is 6.
            StringBuilder msg = new StringBuilder(className.length() + 25 + reason.length());
            msg.append("onSignInFailed for ").append(className).append(" with ").append(reason);
            apiService.d(msg.toString());

            registeredClient.p(failure, null);
        }
    }

    /**
     * The sign-in options and scopes start as null and pending starts as false.
     */
    public SignInFailureListener(com.google.android.gms.common.api.internal.c apiClient, com.google.android.gms.common.api.a.f apiService, ClientKey apiKey) {
        this.apiClient = apiClient;
        this.signInOptions = null;
        this.requestedScopes = null;
        this.pending = false;
        this.apiInstance = apiService;
        this.apiKey = apiKey;
    }
}
