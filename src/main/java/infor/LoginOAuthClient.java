package infor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.branerix.dashboards.application_state.ApplicationState;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.GrantTypeValues;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The OAuth client of a sign-in request, on AppAuth: the provider's authorize and token endpoints
 * come from the server's OAuth data (resolved against its OAuth URL), the code exchange uses PKCE
 * and the client secret, and the provider sends the browser back to the app's redirect URI.
 */
public final class LoginOAuthClient implements OAuthClient {
    public static final int REQUEST_CODE = 9;

    public final LoginRequest request;
    private AuthCallback pending;

    public LoginOAuthClient(LoginRequest request) {
        this.request = request;
    }

    public static Uri redirectUri() {
        return Uri.parse(ApplicationState.instance.getPackageName() + ":/oauth2redirect");
    }

    private AuthorizationServiceConfiguration configuration() {
        DashboardServer server = request.dashboardServer;
        Uri base = Uri.parse(server.getOAuthUrl().toString());
        return new AuthorizationServiceConfiguration(
                base.buildUpon().appendEncodedPath(server.getOAuthClientId()).build(),
                base.buildUpon().appendEncodedPath(server.getOAuthAuthority()).build());
    }

    private AuthorizationService service() {
        return new AuthorizationService(ApplicationState.instance);
    }

    @Override
    public void authorize(AuthCallback callback) {
        pending = callback;
        DashboardServer server = request.dashboardServer;
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(configuration(), server.getAcServerId(), ResponseTypeValues.CODE, redirectUri());
        String[] scopes = server.getOAuthScopes();
        if (scopes != null && scopes.length > 0) {
            builder.setScopes(Arrays.asList(scopes));
        }
        Intent intent = service().getAuthorizationRequestIntent(builder.build());
        Activity activity = request.getActivity();
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRedirect(Intent data) {
        AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
        AuthorizationException error = AuthorizationException.fromIntent(data);
        if (response == null) {
            if (error == null || error.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
                pending.onCancelled();
            } else {
                pending.onError(new ApiError(error));
            }
            return;
        }
        exchange(response.createTokenExchangeRequest(), pending);
    }

    @Override
    public void refresh(String refreshToken, AuthCallback callback) {
        TokenRequest tokenRequest = new TokenRequest.Builder(configuration(), request.dashboardServer.getAcServerId())
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(refreshToken)
                .build();
        exchange(tokenRequest, callback);
    }

    private void exchange(TokenRequest tokenRequest, AuthCallback callback) {
        String secret = request.dashboardServer.serverConfig.oAuthData.getClientSecret();
        service().performTokenRequest(tokenRequest, new ClientSecretBasic(secret), (TokenResponse response, AuthorizationException error) -> {
            if (response == null) {
                callback.onError(new ApiError(error));
                return;
            }
            Calendar expiry = null;
            if (response.accessTokenExpirationTime != null) {
                expiry = Calendar.getInstance();
                expiry.setTimeInMillis(response.accessTokenExpirationTime);
            }
            callback.onSuccess(response.accessToken, response.refreshToken, expiry);
        });
    }
}
