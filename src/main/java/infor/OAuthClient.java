package infor;

import android.content.Intent;

/**
 * Signs in with an OAuth provider: by the browser round trip, or with a refresh token.
 */
public interface OAuthClient {
    void authorize(AuthCallback callback);

    void refresh(String refreshToken, AuthCallback callback);

    /** The provider sent the browser back to the app with this intent. */
    void onRedirect(Intent data);
}
