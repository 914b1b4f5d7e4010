package infor;

import android.content.Context;
import android.os.Looper;

/**
 * The options argument is ignored; every call builds a new SignInClient.
 */
public final class ClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
            infor.ClientSettings clientSettings, Object options,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
        return new SignInClient(context, looper, clientSettings, callbacks, failedListener);
    }
}
