package infor;

import android.content.Intent;

/**
 * Waits for the OAuth provider to send the browser back to the app (the activity result of the
 * authorization) and hands it to the client that started it.
 */
public final class OAuthRedirectHandler {
    public final OAuthClient client;

    public OAuthRedirectHandler(OAuthClient client) {
        this.client = client;
    }

    public void handle(Intent data) {
        client.onRedirect(data);
    }
}
