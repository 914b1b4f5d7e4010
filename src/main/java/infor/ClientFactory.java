/*
 * Builder that Google Play services calls to create a sign-in API client. buildClient ignores the
 * options object and constructs a SignInClientImpl from the given context, looper and client
 * settings. It derives the client's extra Bundle from those same settings and passes the
 * connection and failure callbacks straight through.
 */
package infor;

import com.google.android.gms.signin.internal.SignInClientImpl;
import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.ClientSettings clientSettings, Object options,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundleFromClientSettings(clientSettings), callbacks, failedListener);
    }
}
