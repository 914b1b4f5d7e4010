package infor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.branerix.dashboards.application_state.ApplicationState;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.GrantTypeValues;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * The OAuth sign-in of a login request, on AppAuth: the provider's authorize and token endpoints
 * come from the server's OAuth data (resolved against its OAuth URL), the code exchange uses PKCE
 * and the client secret, and the provider sends the browser back to the app's redirect URI
 * (delivered as the activity result REQUEST_CODE). Token answers go through DispatchingCallback.
 */
public final class AppAuthLoginProvider extends BaseLoginProvider {
    public static final int REQUEST_CODE = 9;

    public final LoginRequest request;
    public final DashboardServer session;
    public final AuthorizationServiceConfiguration serviceConfig;
    public final AuthorizationService authService;
    public String[] scopes;
    private AuthCallback pending;

    public AppAuthLoginProvider(LoginRequest request) {
        this.request = request;
        this.session = request.dashboardServer;
        Uri base = Uri.parse(session.getOAuthUrl().toString());
        this.serviceConfig = new AuthorizationServiceConfiguration(
                base.buildUpon().appendEncodedPath(session.getOAuthClientId()).build(),
                base.buildUpon().appendEncodedPath(session.getOAuthAuthority()).build());
        // The provider's endpoints are called as the server entry gives them, plain http included,
        // like the app's own requests to the server (AppAuth's default builder takes https only).
        this.authService = new AuthorizationService(ApplicationState.instance, new AppAuthConfiguration.Builder()
                .setConnectionBuilder(uri -> (HttpURLConnection) new URL(uri.toString()).openConnection()).build());
        this.scopes = session.getOAuthScopes();
    }

    public static Uri redirectUri() {
        return Uri.parse(ApplicationState.instance.getPackageName() + ":/oauth2redirect");
    }

    @Override
    public void authorize(AuthCallback callback) {
        pending = callback;
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(serviceConfig, session.getAcServerId(), ResponseTypeValues.CODE, redirectUri());
        if (scopes != null && scopes.length > 0) {
            builder.setScopes(Arrays.asList(scopes));
        }
        Intent intent = authService.getAuthorizationRequestIntent(builder.build());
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
        TokenRequest tokenRequest = new TokenRequest.Builder(serviceConfig, session.getAcServerId())
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(refreshToken)
                .build();
        exchange(tokenRequest, callback);
    }

    private void exchange(TokenRequest tokenRequest, AuthCallback callback) {
        String secret = session.serverConfig.oAuthData.clientSecret;
        authService.performTokenRequest(tokenRequest, new ClientSecretBasic(secret), new DispatchingCallback(this, callback, tokenRequest));
    }

    /** The attempt is over: no redirect is awaited any more. */
    @Override
    public void reset() {
        if (ApplicationState.oauthState.redirectHandler != null && ApplicationState.oauthState.redirectHandler.client == this) {
            ApplicationState.oauthState.redirectHandler = null;
        }
    }
}
