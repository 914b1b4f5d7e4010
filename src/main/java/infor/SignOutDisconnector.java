/*
 * Runnable that disconnects the client held by adapter.callbacks, passing a reason made of the
 * client's class name followed by a signed-out notice.
 */
package infor;

import com.google.android.gms.common.api.Api;

/**
 * Disconnects the API client after it was signed out.
 */
public final class SignOutDisconnector implements Runnable {
    public final ConnectionCallbacksAdapter adapter;

    public SignOutDisconnector(ConnectionCallbacksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        Api.Client client = adapter.callbacks.client;
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
