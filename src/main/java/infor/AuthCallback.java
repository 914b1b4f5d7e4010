package infor;

import java.util.Calendar;

/**
 * Receives the outcome of an OAuth sign-in: the token's type, the token and its expiry, or why it
 * failed.
 */
public interface AuthCallback {
    void onAuthenticated(String tokenType, String accessToken, Calendar expiryDate);

    void onError(ApiError error);

    void onCancelled();
}
