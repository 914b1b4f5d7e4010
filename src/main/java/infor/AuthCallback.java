package infor;

import java.util.Calendar;

/**
 * Receives the outcome of an OAuth sign-in: the access token, the refresh token and the expiry,
 * or why it failed.
 */
public interface AuthCallback {
    void onSuccess(String accessToken, String refreshToken, Calendar expiryDate);

    void onError(ApiError error);

    void onCancelled();
}
