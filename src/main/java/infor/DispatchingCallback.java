/*
 * Bundles six unrelated callbacks in one class. Each constructor overload stores a kind code and
 * three context objects, and each interface method casts those objects back to the types its
 * matching constructor takes. Only onResult reads kind: it chooses widget removal for 1 and the
 * share-link flow for anything else. The other methods assume they were built by their own
 * constructor, so invoking one on an instance made by another overload fails with
 * ClassCastException. On an invalid_scope error, the token callback builds a second instance
 * around a rebuilt request and hands it to the authorization service to retry without scopes.
 */
package infor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.margaritov.preference.colorpicker.ColorPickerPanelView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

/**
 * Callback that runs one of several handlers, chosen by the constructor that created it.
 * Up to three context values are stored.
 */
public final class DispatchingCallback implements androidx.activity.result.ActivityResultCallback<Boolean>, Callback, SelectableItems.SelectionListener, net.openid.appauth.AuthorizationService.TokenResponseCallback, net.margaritov.preference.colorpicker.a.d {

    /** Selects the handler: 0 = permission result, 1 = widget removal, 2 = spinner items, 3 = token response, 4 = color change, 5 = share link. */
    public final int kind;

    /**
     * First constructor argument; its concrete type depends on kind and is recovered only by casts
     * in the handlers.
     */
    public final Object target;

    /**
     * Second constructor argument, cast per handler like target.
     */
    public final Object helper;

    /**
     * Third constructor argument, cast per handler like target.
     */
    public final Object extra;

    /**
     * Serves the Callback results for kinds 1 and 5; any kind other than 1 takes the share-link
     * branch.
     */
    @Override
    public void onResult(Object o) {
        switch (this.kind) {
            case 1: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                WidgetFragment widgetFragment = (WidgetFragment) this.helper;
                WidgetModel widgetModel = (WidgetModel) this.extra;
                int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                dashboardFragment.updateEmptyState();
                androidx.fragment.app.FragmentManager fragmentManager = dashboardFragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(widgetFragment);
                // commitAllowingStateLoss lets the removal go through even after the fragment
                // state has been saved, where commit() would throw.
                transaction.commitAllowingStateLoss();
                // The dashboard is marked modified before the layout is recomputed.
                dashboardFragment.dashboard.updateModifiedState(true);
                DashboardFacade dashboardFacade = dashboardFragment.dashboardFacade;
                String widgetId = widgetModel.widgetId;
                WidgetUpdateCallback widgetUpdateCallback = new WidgetUpdateCallback(dashboardFragment);
                Objects.requireNonNull(dashboardFacade);
                // The widget id is spliced between single quotes into a script, and
                // WidgetUpdateCallback receives the facade's answer for the fragment; a null
                // facade throws NullPointerException first.
                dashboardFacade.evaluateWithCallback("dashboardFacade.fillNeighboursOfRemovedShape('" + widgetId + "')", widgetUpdateCallback);
                return;
            }
            default: {
                DashboardToolbarController controller = (DashboardToolbarController) this.target;
                ProgressDialog progressDialog = (ProgressDialog) this.helper;
                Identifier dashboard = (Dashboard) this.extra;
                ShareLinkResult result = (ShareLinkResult) o;
                Objects.requireNonNull(controller);
                // The progress dialog is closed first, so it disappears even when result is null
                // and nothing is shared.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    String message;
                    // OAuth servers get the cloud message with dashboard name and link; other
                    // servers get the company message, which also includes result.company.
                    if (controller.sessionData.requireCurrentServer().isOAuth()) {
                        message = String.format(AppUtils.getFullAppName(R.string.share_link_message_cloud), dashboard.getName(), result.link);
                    } else {
                        message = String.format(AppUtils.getFullAppName(R.string.share_link_message_company), dashboard.getName(), result.company, result.link);
                    }
                    controller.analytics.track(new AnalyticsEvent3("link", false, null));
                    // Builds an email whose subject contains the dashboard name and whose body is
                    // the message parsed as HTML, then shows a chooser from the currently started
                    // activity.
                    Intent intent = NavigationUtils.createEmailIntent(String.format(AppUtils.getFullAppName(R.string.share_email_subject), dashboard.getName()));
                    intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(message));
                    ApplicationState.getCurrentStartedRmActivity().startActivity(Intent.createChooser(intent, AppUtils.getStringResource(Integer.valueOf(R.string.share_send_email))));
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Boolean granted) {
        Action4 action4 = (Action4) this.target;
        PermissionSource permissionSource = (PermissionSource) this.helper;
        Lazy lazy = (Lazy) this.extra;
        Intrinsics.checkNotNullParameter(action4, "$permissionsGrantedCallback");
        Intrinsics.checkNotNullParameter(permissionSource, "$source");
        Intrinsics.checkNotNullParameter(lazy, "$configuration");
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        // A grant runs the stored callback and never evaluates the lazy configuration.
        if (granted.booleanValue()) {
            action4.invoke();
            return;
        }
        BarcodeScannerActivity.Companion companion = BarcodeScannerActivity.companion;
        // The configuration is computed only here, to supply the scan hint in the dialog message.
        BarcodeScannerConfiguration barcodeScannerConfiguration = (BarcodeScannerConfiguration) lazy.getValue();
        Intrinsics.checkNotNullParameter(permissionSource, "source");
        Intrinsics.checkNotNullParameter(barcodeScannerConfiguration, "configuration");
        // Permission was denied permanently: offer to open the app settings.
        if (!permissionSource.hasFeature("android.permission.CAMERA")) {
            Context context = permissionSource.getContext();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(R.string.cui_barcode_permission_title);
            String string = context.getString(R.string.cui_barcode_specific_permission_message_after_do_not_ask, barcodeScannerConfiguration.getScanHint(context));
            builder.setMessage(string);
            // The positive button is handled by DeleteConfirmListener with the source and context;
            // the negative button uses the shared dismiss listener.
            builder.setPositiveButton(R.string.cui_barcode_permission_go_to_settings, new DeleteConfirmListener(permissionSource, context));
            builder.setNegativeButton(android.R.string.cancel, DialogButtonClickListener.DISMISS_DEFAULT);
            builder.show();
        }
    }

    /**
     * Kind 2: fills the spinner with the loaded items and preselects the one whose id equals the
     * form field's current value.
     */
    public void onItemsLoaded(List list) {
        LanguageSettingsFragment languageSettingsFragment = (LanguageSettingsFragment) this.target;
        Spinner spinner = (Spinner) this.helper;
        FormControl formControl = (FormControl) this.extra;
        int defaultPosition = LanguageSettingsFragment.defaultPosition;
        Objects.requireNonNull(languageSettingsFragment);
        ArrayAdapter arrayAdapter = new ArrayAdapter(languageSettingsFragment.getActivity(), android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        String selectedValue = languageSettingsFragment.getFieldValue(formControl.dataField);
        // The first matching id wins; with no match the spinner keeps the adapter's first
        // position.
        for (int i = 0; i < list.size(); i++) {
            if (((SelectableItems.SelectableItem) list.get(i)).id.equals(selectedValue)) {
                // Passing false skips the selection animation.
                spinner.setSelection(i, false);
                break;
            }
        }
        // The listener is installed only after the adapter and the preselection are in place.
        spinner.setOnItemSelectedListener(new OptionSelectionListener(languageSettingsFragment, formControl, list));
    }

    @Override
    public void d(int color) {
        PropertyControlFactory.ValueChangeListener drawableProviderAccessor = (PropertyControlFactory.ValueChangeListener) this.target;
        FormControl formControl = (FormControl) this.helper;
        ColorPickerPanelView colorPickerPanelView = (ColorPickerPanelView) this.extra;
        drawableProviderAccessor.onValueChanged(formControl.dataField, AppUtils.toHexColor(color));
        colorPickerPanelView.setColor(color);
    }

    /**
     * Kind 3: handles the token exchange result. A response takes precedence over an error; with
     * neither, the login is reported as cancelled.
     */
    public void onTokenRequestCompleted(net.openid.appauth.TokenResponse response, net.openid.appauth.AuthorizationException error) {
        AppAuthLoginProvider appAuthLoginProvider = (AppAuthLoginProvider) this.target;
        AuthCallback authCallback = (AuthCallback) this.helper;
        net.openid.appauth.TokenRequest tokenRequest = (net.openid.appauth.TokenRequest) this.extra;
        Objects.requireNonNull(appAuthLoginProvider);
        Calendar calendar = null;
        if (response != null) {
            // Expiry is passed as a Calendar only when the response carries an expiration time in
            // milliseconds; otherwise onSuccess gets null.
            if (response.accessTokenExpirationTime != null) {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(response.accessTokenExpirationTime.longValue());
            }
            authCallback.onSuccess(response.accessToken, response.refreshToken, calendar);
        } else if (error != null) {
            // Only an invalid_scope error on a request whose scope splits to a non-null value is
            // retried; every other error is reported as an ApiError.
            if (!Objects.equals(error.error, "invalid_scope") || CoreUtils.splitScopes(tokenRequest.scope) == null) {
                authCallback.onError(new ApiError(error));
                return;
            }
            // Retry the token request without scopes.
            appAuthLoginProvider.scopes = null;
            // The client id comes from the session's acServerId and must be non-empty; the service
            // configuration must be non-null.
            net.openid.appauth.AuthorizationServiceConfiguration serviceConfig = appAuthLoginProvider.serviceConfig;
            String acServerId = appAuthLoginProvider.session.getAcServerId();
            Objects.requireNonNull(serviceConfig);
            CoroutineUtilsKt.requireNotEmpty(acServerId, "clientId cannot be null or empty");
            new LinkedHashMap();
            if (!TextUtils.isEmpty(null)) {
                throw null;
            }
            // The checks below validate the original request's code verifier, refresh token,
            // authorization code and redirect URI before they are copied into the retry.
            String codeVerifier = tokenRequest.codeVerifier;
            if (codeVerifier != null) {
                net.openid.appauth.CodeVerifierUtil.checkCodeVerifier(codeVerifier);
            }
            Map<String, String> map = tokenRequest.additionalParameters;
            String refreshToken = tokenRequest.refreshToken;
            if (refreshToken != null) {
                CoroutineUtilsKt.requireNotEmpty(refreshToken, "refresh token cannot be empty if defined");
            }
            String authorizationCode = tokenRequest.authorizationCode;
            if (authorizationCode != null) {
                CoroutineUtilsKt.requireNotEmpty(authorizationCode, "authorization code must not be empty");
            }
            Uri redirectUri = tokenRequest.redirectUri;
            if (redirectUri != null) {
                CoroutineUtilsKt.requireNonNull(redirectUri.getScheme(), "redirectUri must have a scheme");
            }
            // The grant type is inferred: an authorization code selects authorization_code even if
            // a refresh token is also present, a refresh token alone selects refresh_token, and
            // neither throws IllegalStateException.
            String grantType = "authorization_code";
            if (authorizationCode != null) {
                grantType = "authorization_code";
            } else if (refreshToken != null) {
                grantType = "refresh_token";
            } else {
                throw new IllegalStateException("grant type not specified and cannot be inferred");
            }
            if ("authorization_code".equals(grantType)) {
                CoroutineUtilsKt.requireNonNull(authorizationCode, "authorization code must be specified for grant_type = authorization_code");
            }
            if ("refresh_token".equals(grantType)) {
                CoroutineUtilsKt.requireNonNull(refreshToken, "refresh token must be specified for grant_type = refresh_token");
            }
            // A code exchange without a redirect URI is rejected.
            if (grantType.equals("authorization_code") && redirectUri == null) {
                throw new IllegalStateException("no redirect URI specified on token request for code exchange");
            }
            // The retry copies every field except scope and wraps the additional parameters in an
            // unmodifiable view.
            net.openid.appauth.TokenRequest retryRequest = new net.openid.appauth.TokenRequest.Builder(serviceConfig, acServerId).setGrantType(grantType).setRedirectUri(redirectUri).setAuthorizationCode(authorizationCode).setRefreshToken(refreshToken).setCodeVerifier(codeVerifier).setAdditionalParameters(Collections.unmodifiableMap(map)).build();
            // The new callback holds the retry request, so its own invalid_scope check inspects a
            // request with no scope set.
            appAuthLoginProvider.authService.performTokenRequest(retryRequest, new DispatchingCallback(appAuthLoginProvider, authCallback, retryRequest));
        } else {
            authCallback.onCancelled();
        }
    }

    /**
     * Kind 1: widget removal, handled in onResult.
     */
    public DispatchingCallback(DashboardFragment target, WidgetFragment helper, WidgetModel extra) {
        this.kind = 1;
        this.target = target;
        this.helper = helper;
        this.extra = extra;
    }

    /**
     * Kind 3: token exchange result.
     */
    public DispatchingCallback(AppAuthLoginProvider target, AuthCallback helper, net.openid.appauth.TokenRequest extra) {
        this.kind = 3;
        this.target = target;
        this.helper = helper;
        this.extra = extra;
    }

    /**
     * Kind 4: colour picker change.
     */
    public DispatchingCallback(PropertyControlFactory.ValueChangeListener target, FormControl helper, ColorPickerPanelView extra) {
        this.kind = 4;
        this.target = target;
        this.helper = helper;
        this.extra = extra;
    }

    /**
     * Kind 2: spinner items loaded.
     */
    public DispatchingCallback(LanguageSettingsFragment target, Spinner helper, FormControl extra) {
        this.kind = 2;
        this.target = target;
        this.helper = helper;
        this.extra = extra;
    }

    /**
     * Kind 5: share link, handled by the default branch of onResult.
     */
    public DispatchingCallback(DashboardToolbarController target, ProgressDialog helper, Dashboard extra) {
        this.kind = 5;
        this.target = target;
        this.helper = helper;
        this.extra = extra;
    }

    /**
     * Kind 0: permission result.
     */
    public DispatchingCallback(Action4 target, PermissionSource helper, Lazy extra) {
        this.kind = 0;
        this.target = target;
        this.helper = helper;
        this.extra = extra;
    }
}
