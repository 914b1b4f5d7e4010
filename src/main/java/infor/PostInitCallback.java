/*
 * Forwards a post-init result once. postInitComplete checks that the client is still set, then
 * posts message 1 to the client's handler f. The message carries the client id and a new l built
 * from the client, status, binder and bundle. Clearing the client afterwards makes any second call
 * fail the null check.
 */
package infor;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

public final class PostInitCallback extends CallbackBinder {
    public com.google.android.gms.common.internal.a client;
    public final int clientId;

    public PostInitCallback(com.google.android.gms.common.internal.a client, int clientId) {
        this.client = client;
        this.clientId = clientId;
    }

    public final void postInitComplete(int statusCode, IBinder iBinder, Bundle bundle) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
        com.google.android.gms.common.internal.a currentClient = this.client;
        int id = this.clientId;
        Handler handler = currentClient.f;
        handler.sendMessage(handler.obtainMessage(1, id, -1, new com.google.android.gms.common.internal.l(currentClient, statusCode, iBinder, bundle)));
        this.client = null;
    }
}
