/*
 * Shows the login form and starts the login flow through LoginActivityViewModel.
 * injectDependencies must run before the view model is first read, because it stores
 * viewModelFactory, which the lazy initializer needs to get the view model from the activity's
 * store. When the session has no status, onCreate sends the user to SplashActivity. Otherwise it
 * binds the form, configures the view model from the intent once per view-model lifetime, observes
 * four LiveData fields, and moves the repository and project fields when the server has
 * repositories. Back opens server settings, and PIN results continue the content link.
 */
package com.branerix.dashboards.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.security.PinResultListener;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;

import infor.AppComponentImpl;
import infor.BaseActivity;
import infor.ClientSettings;
import androidx.lifecycle.ViewModel;
import infor.CoroutineUtilsKt;
import infor.DashboardLink;
import androidx.databinding.DataBindingUtil;
import infor.DispatchingClickListener;
import dagger.internal.DoubleCheck;
import infor.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import infor.LoginFormBinding;
import infor.LoginStateObserver;
import infor.NamedItem;
import infor.PinScreenFragment;
import infor.ObservableSession;
import infor.SessionData;
import infor.SessionManager;
import infor.StateHolder2;

import java.lang.ref.WeakReference;
import java.util.Objects;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LoginActivity extends BaseActivity implements PinResultListener {
    public LoginFormBinding binding;

    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds a ViewModelInitializer; the first getValue runs it, and later calls return the same
     * view model.
     */
    public final Lazy viewModelLazy;

    /**
     * Used as the index of the first LoginStateObserver; the others get 1 to 3.
     */
    public static final int INITIAL_VALUE = 0;

    public LoginActivity() {
        super();
        Function0 initializer = new ViewModelInitializer();
        viewModelLazy = LazyKt.lazy(initializer);
    }

    @Override
    public void injectDependencies() {
        // The component must be an AppComponentImpl, or this cast throws ClassCastException.
        AppComponentImpl appComponent = (AppComponentImpl) this.component;
        this.trackerProvider = DoubleCheck.lazy(appComponent.trackerSource);
        // Each required getter is checked in turn and fields are assigned as the checks pass, so a
        // null part way through throws NullPointerException after the earlier fields have already
        // been set.
        StateHolder2 securityController = appComponent.parentComponent.securityController();
        if (securityController != null) {
            this.navigator = securityController;
            this.deviceManager = Objects.requireNonNull(appComponent.parentComponent.deviceManager(),
                    "Cannot return null from a non-@Nullable component method");
            SessionData appSession = appComponent.parentComponent.appSession();
            if (appSession != null) {
                this.appSession = appSession;
                if (appComponent.parentComponent.unusedDependency() != null) {
                    this.hostProvider = DoubleCheck.lazy(appComponent.hostSource);
                    if (appComponent.parentComponent.otherUnusedDependency() != null) {
                        // Set last; until this line runs, reading the view model throws an
                        // uninitialized-property exception.
                        this.viewModelFactory = appComponent.viewModelFactoryProvider.get();
                        return;
                    }

                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }

                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }

            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }

        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }

    public final LoginActivityViewModel getViewModel() {
        return (LoginActivityViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no session status, the activity closes itself and opens SplashActivity instead of
        // building the form.
        if (SessionManager.getInstance().hasNoStatus()) {
            this.finish();
            Intent intent = new Intent(this, SplashActivity.class);
            this.startActivity(intent);
        } else {
            ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
            Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.login_activity)");
            this.binding = (LoginFormBinding) binding;
            LoginFormBinding formBinding = this.binding;
            formBinding.setViewModel(getViewModel());
            SpannableStringBuilder issuer = new SpannableStringBuilder("Infor d/EPM");
            // Indices 6 to 10 of the 11-character issuer text, the part after the space, are
            // bolded; the end index 11 is exclusive.
            issuer.setSpan(new StyleSpan(Typeface.BOLD), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClientSettings clientSettings = new ClientSettings(issuer, null);
            formBinding = this.binding;
            formBinding.setHandler(clientSettings);
            formBinding = this.binding;
            formBinding.loginButton.setOnClickListener(new DispatchingClickListener(this));
            formBinding = this.binding;
            ViewStub viewStub = formBinding.rootObject.viewStub;
            // The stub is inflated with the layout chosen by ClientSettings only when the binding
            // exposes one.
            if (viewStub != null) {
                viewStub.setLayoutResource(clientSettings.getLayoutResource());
                viewStub.inflate();
            }

            final LoginActivityViewModel viewModel = this.getViewModel();
            final LoginActivityViewModel.ContinueChoice defaultChoice = LoginActivityViewModel.ContinueChoice.CONTINUE_AS_CURRENT_USER;
            Intrinsics.checkNotNullParameter(this, "activity");
            // Set on every onCreate, so after recreation the view model points at the current
            // activity, and the weak reference lets a finished activity be collected.
            viewModel.activityRef = new WeakReference<>(this);
            // The view model outlives activity recreation, so the intent-based setup below is
            // skipped once initDone is true.
            if (!viewModel.initDone) {
                Intent BIMLoginRequest = this.getIntent();
                // When the ContentLink extra is absent or the intent is null, a null login request
                // is set.
                viewModel.setLoginRequest(BIMLoginRequest == null ? null : (DashboardLink) BIMLoginRequest.getSerializableExtra("ContentLink"));
                LoginActivityViewModel.ContinueChoice continueAction = (LoginActivityViewModel.ContinueChoice) this.getIntent().getSerializableExtra("loginType");
                LoginActivityViewModel.ContinueChoice loginType;
                // Without a loginType extra, the choice defaults to continuing as the current
                // user.
                if (continueAction != null) {
                    loginType = continueAction;
                } else {
                    loginType = defaultChoice;
                }

                viewModel.continueAction = loginType;
                loginType = viewModel.continueAction;
                // Example: a CONTENT_LINK extra gives rememberMe true and switchAccounts false,
                // while SWITCH_ACCOUNTS gives rememberMe false and switchAccounts true.
                viewModel.rememberMe = loginType == defaultChoice || loginType == LoginActivityViewModel.ContinueChoice.CONTENT_LINK;
                viewModel.switchAccounts = loginType == LoginActivityViewModel.ContinueChoice.SWITCH_ACCOUNTS;
                viewModel.updateSignInEnabled();
                viewModel.updateSignInButtonText();
                NamedItem[] repositories = viewModel.server.state.repositories;
                if (repositories != null) {
                    viewModel.selectRepositories(repositories);
                }

                viewModel.updateRefreshEnabled();
                // Credentials are updated only for remembered logins, and the result is stored in
                // loginPending before resumeLogin runs.
                if (viewModel.rememberMe) {
                    viewModel.loginPending = viewModel.updateCredentials();
                }

                viewModel.resumeLogin();
            }

            formBinding = this.binding;
            // Lets the binding observe LiveData in the layout for this activity's lifecycle.
            formBinding.setLifecycleOwner(this);
            // Each observer gets an index from 0 to 3 matching the LiveData it is attached to:
            // login state, error message, offline notice and sign-in enabled.
            LoginStateObserver loginStateObserver = new LoginStateObserver(this, INITIAL_VALUE);
            this.getViewModel().loginStateLive.observe(this, loginStateObserver);
            loginStateObserver = new LoginStateObserver(this, 1);
            this.getViewModel().errorMessageLive.observe(this, loginStateObserver);
            loginStateObserver = new LoginStateObserver(this, 2);
            this.getViewModel().offlineNoticeLive.observe(this, loginStateObserver);
            loginStateObserver = new LoginStateObserver(this, 3);
            this.getViewModel().signInEnabledLive.observe(this, loginStateObserver);
            // With repositories, the repositories field is chained between the app name and the
            // user name, and the projects field is placed under the password. In ConstraintSet, 3
            // is TOP and 4 is BOTTOM, and each pair of fields is linked in both directions.
            if (this.getViewModel().server.hasRepositories()) {
                formBinding = this.binding;
                if (formBinding != null) {
                    ConstraintLayout layout = formBinding.loginWrapper;
                    Intrinsics.checkNotNullExpressionValue(layout, "binding.loginWrapper");
                    // Place the repositories below the app name and the projects below the password
                    ConstraintSet constraints = new ConstraintSet();
                    constraints.clone(layout);
                    constraints.connect(R.id.app_name_stub, 4, R.id.repositories_layout, 3);
                    constraints.connect(R.id.repositories_layout, 3, R.id.app_name_stub, 4);
                    constraints.connect(R.id.repositories_layout, 4, R.id.user_name_layout, 3);
                    constraints.connect(R.id.user_name_layout, 3, R.id.repositories_layout, 4);
                    constraints.connect(R.id.password_layout, 4, R.id.projects_layout, 3);
                    constraints.connect(R.id.projects_layout, 3, R.id.password_layout, 4);
                    constraints.applyTo(layout);
                    layout.setConstraintSet(null);
                    layout.requestLayout();
                } else {
                    // Reached only when binding is null; throwUninitializedPropertyAccessException
                    // throws, so the throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the login screen and opens server settings.
        this.finish();
        Intent intent = new Intent(this, ServerSettingsActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onPinResult(PinScreenFragment pin, PinResultListener.PinResult result) {
        // Only ordinals 2 and 3 act; any other result is ignored.
        switch (result.ordinal()) {
            case 2:
                this.getViewModel().continueContentLink();
                break;
            case 3:
                // For ordinal 3, the last password is saved only when the navigator reports ready,
                // and then the content link continues as for ordinal 2.
                if (this.navigator.isReady()) {
                    ObservableSession preferences = this.appSession.repositoryPreferences;
                    // Throws NullPointerException if the session has no repository preferences.
                    Intrinsics.checkNotNull(preferences);

                    preferences.setSaveLastPassword(true);
                }

                this.getViewModel().continueContentLink();
        }

    }

    /**
     * Zero-argument function given to LazyKt.lazy; super(0) records its arity.
     */
    private final class ViewModelInitializer extends FunctionBase implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        // Obtains the view model from the store, creating it with the factory if needed
        @Override
        public Object invoke() {
            ViewModelProvider.Factory factory = LoginActivity.this.viewModelFactory;
            // A null factory means injectDependencies has not run, so an uninitialized-property
            // exception is thrown.
            if (factory != null) {
                String canonicalName = LoginActivityViewModel.class.getCanonicalName();
                // getCanonicalName is null only for local and anonymous classes, which cannot be
                // view models here.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                } else {
                    // The provider reuses the instance stored under its default key, or creates it
                    // with the factory.
                    ViewModel viewModel = new ViewModelProvider(LoginActivity.this.getViewModelStore(), factory).get(LoginActivityViewModel.class);
                    Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, …ityViewModel::class.java]");
                    return (LoginActivityViewModel) viewModel;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                throw null;
            }
        }
    }
}
