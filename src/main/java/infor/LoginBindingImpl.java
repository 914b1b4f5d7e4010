/*
 * Keeps a login form in step with LoginActivityViewModel: observed LiveData and LiveCookie values
 * set bits in dirtyFlags through onFieldChange, and executeBindings turns those bits into view
 * updates. setViewModel, setHandler and invalidateAll write to the same flag word under a lock and
 * then call requestRebind. User input flows back the other way: Action listeners, attached when
 * the full-rebind bit is set, copy password text, spinner positions and URL text into view model
 * LiveCookies, and the submit button leads to submitLogin. An inflated ViewStub's binding receives
 * the handler and a theme color.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.branerix.Dashboards.R;
import com.branerix.android.commonui.progressbars.CUIButtonWithProgressBar;
import com.branerix.dashboards.login.LoginActivityViewModel;
import com.branerix.dashboards.ui_components.MaterialSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the two callback interfaces so the listener objects made in the constructor, which
 * are given this binding, can call back into it.
 */
public class LoginBindingImpl extends LoginFormBinding implements LoginCallbackRunnable.LoginHost, IndexedClickListener.OnItemClickListener {

    /**
     * Maps the resource ids of the app name stub and the wrapper to slots 1 and 15 of the 16-entry
     * array that mapBindings fills for the constructor.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.app_name_stub, 1);
        sViewIds.put(R.id.login_wrapper, 15);
    }

    /**
     * Created once in the constructor with id 1 and attached to passwordInput's editor action
     * whenever the full-rebind bit is set.
     */
    public final Runnable requestRunnable;
    /**
     * Created with id 2 around this binding and set on submitButton during a full rebind.
     */
    public final View.OnClickListener buttonClickListener;

    /**
     * Bit set of pending changes; outside its initializer it is read and written only inside
     * synchronized(this). It starts at -1, every bit set, until the constructor's invalidateAll
     * replaces it with 0x10000. Bits 0x1 to 0x2000 match local field ids 0 to 13, 0x4000 is the
     * handler, 0x8000 the view model and 0x10000 a full rebind.
     */
    public long dirtyFlags = -1;

    /**
     * Copies passwordInput's current text into a new char array of exactly its length and stores
     * it in the view model's passwordChars; nothing is stored when the view model or that field is
     * null.
     */
    public Action passwordListener = new Action() {
        @Override
        public void run() {
            TextInputEditText view = LoginBindingImpl.this.passwordInput;
            Intrinsics.checkNotNullParameter(view, "view");
            Editable text = view.getText();
            char[] chars = new char[text.length()];
            text.getChars(0, text.length(), chars, 0);

            LoginActivityViewModel vm = LoginBindingImpl.this.viewModel;
            // The conditional amounts to a plain null check on vm.
            if ((vm != null ? vm : null) != null) {
                LiveCookie passwordChars = vm.passwordChars;
                if ((passwordChars != null ? passwordChars : null) != null) {
                    passwordChars.setValue(chars);
                }
            }
        }
    };

    /**
     * Pushes serverSpinner's selected position into selectedProjectIndex, the same value
     * executeBindings reads back to set that spinner's selection.
     */
    public Action applicationSpinnerListener = new Action() {
        @Override
        public void run() {
            MaterialSpinner view = LoginBindingImpl.this.serverSpinner;
            Intrinsics.checkNotNullParameter(view, "view");
            int it = view.getSelectedPosition();

            LoginActivityViewModel vm = LoginBindingImpl.this.viewModel;
            if ((vm != null ? vm : null) != null) {
                LiveCookie<Integer> selectedProjectIndex = vm.selectedProjectIndex;
                if ((selectedProjectIndex != null ? selectedProjectIndex : null) != null) {
                    selectedProjectIndex.setValue(it);
                }
            }
        }
    };

    /**
     * Same pattern for projectSpinner, whose position goes to selectedRepoIndex.
     */
    public Action projectSpinnerListener = new Action() {
        @Override
        public void run() {
            MaterialSpinner view = LoginBindingImpl.this.projectSpinner;
            Intrinsics.checkNotNullParameter(view, "view");
            int it = view.getSelectedPosition();

            LoginActivityViewModel vm = LoginBindingImpl.this.viewModel;
            if ((vm != null ? vm : null) != null) {
                LiveCookie<Integer> selectedRepoIndex = vm.selectedRepoIndex;
                if ((selectedRepoIndex != null ? selectedRepoIndex : null) != null) {
                    selectedRepoIndex.setValue(it);
                }
            }
        }
    };

    /**
     * Copies urlInput's text as a String into usernameValue, which executeBindings writes back
     * into urlInput when bit 0x8 is set.
     */
    public Action hintListener = new Action() {
        @Override
        public void run() {
            TextInputEditText view = LoginBindingImpl.this.urlInput;
            String it = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);

            LoginActivityViewModel vm = LoginBindingImpl.this.viewModel;
            if ((vm != null ? vm : null) != null) {
                LiveCookie<String> usernameValue = vm.usernameValue;
                if ((usernameValue != null ? usernameValue : null) != null) {
                    usernameValue.setValue(it);
                }
            }
        }
    };

    /**
     * mapBindings collects 16 views: tagged ones at their binding index and, through sViewIds, the
     * stub at 1 and the wrapper at 15.
     */
    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observed local fields, matching ids 0 to 13 in onFieldChange; each
        // array slot is cast to the view type the superclass expects, with slot 1 wrapped in a
        // ViewStubHolder.
        super(bindingComponent, root, 14
            , new ViewStubHolder((ViewStub) bindings[1]), (CUIButtonWithProgressBar) bindings[14], (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2], (TextView) bindings[12], (CUIButtonWithProgressBar) bindings[13]
            , (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[15], (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6], (MaterialSpinner) bindings[11], (TextInputLayout) bindings[10]
            , (MaterialSpinner) bindings[9], (TextInputLayout) bindings[8], (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]);
        // Points the stub holder back at this binding.
        this.rootObject.owningBinding = this;
        // mapBindings has already placed each view in the array, so the tags are reset to null.
        this.loginButton.setTag(null);
        this.usernameInput.setTag(null);
        this.usernameLayout.setTag(null);
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        this.coordinator.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.serverSpinner.setTag(null);
        this.serverLayout.setTag(null);
        this.projectSpinner.setTag(null);
        this.projectLayout.setTag(null);
        this.urlInput.setTag(null);
        this.urlLayout.setTag(null);

        // Stores this binding on the root view under DataBindingIds.dataBinding, so code holding
        // only the root can get it back.
        root.setTag(DataBindingIds.dataBinding, this);
        // Both callbacks are created before invalidateAll, whose pass attaches them to views.
        requestRunnable = new LoginCallbackRunnable(this, 1);
        buttonClickListener = new IndexedClickListener(this, 2);
        // Sets only the full-rebind bit, which every update mask in executeBindings includes, so
        // the first pass reads all values and wires listeners.
        invalidateAll();
    }

    /**
     * Sets bit 0x8000, which every value mask in executeBindings includes, so a new view model
     * causes all of its LiveData to be re-read and re-registered; 24 is the same id setVariable
     * routes here.
     */
    @Override
    public void setViewModel(LoginActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(24);

        requestRebind();
    }

    /**
     * Sends a change from observed slot localFieldId to its handler; each handler sets bit 1 <<
     * localFieldId when fieldId is 0 and returns true, which lets a rebind be scheduled. Ids
     * outside 0 to 13 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonTextLive((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginStateLive((LiveData<LoginActivityViewModel.LoginState>) object, fieldId);
            case 2 :
                return onChangeServerApplicationMode((LiveCookie<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUsernameValue((LiveCookie<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedProjectIndex((LiveCookie<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshEnabledLive((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPasswordChars((LiveCookie<char[]>) object, fieldId);
            case 7 :
                return onChangeViewModelSignInEnabledLive((LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRepositoriesLive((LiveData<NamedItem[]>) object, fieldId);
            case 9 :
                return onChangeViewModelErrorLive((LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPendingLoginLive((LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelSelectedRepoIndex((LiveCookie<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelCancelEnabledLive((LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelProjectsLive((LiveData<Project2[]>) object, fieldId);
        }
        return false;
    }

    /**
     * Position and view are ignored; the login is submitted only when a view model is set.
     */
    @Override
    public final void onItemClick(int position, View view) {
            LoginActivityViewModel viewModel = this.viewModel;
            if ((viewModel != null ? viewModel : null) != null) {
                viewModel.submitLogin();
            }
    }

    // Each bit of dirtyFlags marks an observed value or variable that changed; only the views that depend on it are rebound.
    @Override
    public void executeBindings() {
        // Works in three phases: read each changed value and register its observer, compute
        // derived UI values, then write to views only where the matching mask is set. Reads also
        // OR extra bits above 0x10000 into the local copy to record which branch a value took, and
        // later steps test some of those bits.
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets a bit in the field
        // for the next pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once here; only the stub binding receives it.
        ClientSettings handler = this.handler;

        LoginActivityViewModel viewModel = this.viewModel;
        // Starts true so the login-state block can clear it.
        boolean idle = true;
        String serverError;
        Project2[] projects;
        String errorText;
        boolean loading;
        String loginButtonLabel;
        boolean errorEmpty;
        boolean isApplication;
        boolean repositoriesMissing;
        String usernameValue;
        char[] passwordChars;
        String buttonText;
        boolean refreshEnabled;
        boolean credentialFieldsHidden;
        String serverHint;
        String serverEmptyText;
        String serverName;
        LiveData repositoriesLive;
        NamedItem[] repositories;
        boolean projectsMissing;
        boolean signInEnabled;
        int selectedProjectIndex;
        boolean cancelEnabled;
        int selectedRepoIndex;
        // 0x1bfff is bits 0 to 13 plus the view model and full-rebind bits; a change to the
        // handler alone skips every read and takes the default values below.
        if ((dirtyFlags & 0x1bfffL) != 0L) {
            // Each value is read when its own bit or the view model or full-rebind bit (0x18000)
            // is set.
            if ((dirtyFlags & 0x18001L) != 0L) {
                LiveData<String> buttonTextLive;
                if (viewModel != null) {
                    buttonTextLive = viewModel.buttonTextLive;
                } else {
                    buttonTextLive = null;
                }
                // Moves slot 0's observation onto the current LiveData, dropping any earlier one,
                // so a new view model's data replaces the old; a null argument just clears the
                // slot.
                updateLiveDataRegistration(0, buttonTextLive);
                if (buttonTextLive != null) {
                    buttonText = buttonTextLive.getValue();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            long loginStateFlags = dirtyFlags & 0x18002L;
            if (loginStateFlags != 0L) {
                LiveData<LoginActivityViewModel.LoginState> loginStateLive;
                if (viewModel != null) {
                    loginStateLive = viewModel.loginStateLive;
                } else {
                    loginStateLive = null;
                }
                updateLiveDataRegistration(1, loginStateLive);
                LoginActivityViewModel.LoginState loginState;
                if (loginStateLive != null) {
                    loginState = loginStateLive.getValue();
                } else {
                    loginState = null;
                }
                LoginActivityViewModel.LoginState idleState = LoginActivityViewModel.LoginState.IDLE;
                // Example: with no view model the state is null, which differs from IDLE, so
                // loading is true and idle false, the login button shows the cancel label and the
                // submit button shows its progress.
                loading = loginState != idleState;
                if (loginState != idleState) {
                    idle = false;
                }
                if (loginStateFlags != 0L) {
                    // Records the branch taken, 0x100000 for idle and 0x80000 otherwise, in the
                    // local flags only.
                    dirtyFlags |= idle ? 1048576L : 524288L;
                }
                Resources resources;
                int labelId;
                if (idle) {
                    resources = this.loginButton.getResources();
                    labelId = R.string.cui_core_general_back_action;
                } else {
                    resources = this.loginButton.getResources();
                    labelId = R.string.cui_core_general_cancel;
                }
                loginButtonLabel = resources.getString(labelId);
            } else {
                loginButtonLabel = null;
                loading = false;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                LiveData usernameValueLive;
                if (viewModel != null) {
                    usernameValueLive = viewModel.usernameValue;
                } else {
                    usernameValueLive = null;
                }
                updateLiveDataRegistration(3, usernameValueLive);
                if (usernameValueLive != null) {
                    usernameValue = (String) usernameValueLive.getValue();
                } else {
                    usernameValue = null;
                }
            } else {
                usernameValue = null;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                LiveData selectedProjectIndexLive;
                if (viewModel != null) {
                    selectedProjectIndexLive = viewModel.selectedProjectIndex;
                } else {
                    selectedProjectIndexLive = null;
                }
                updateLiveDataRegistration(4, selectedProjectIndexLive);
                // safeUnbox turns a missing Integer into 0, so an absent index selects position 0.
                selectedProjectIndex = ViewDataBinding.safeUnbox(selectedProjectIndexLive != null ? (Integer) selectedProjectIndexLive.getValue() : null);
            } else {
                selectedProjectIndex = 0;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData<Boolean> refreshEnabledLive;
                if (viewModel != null) {
                    refreshEnabledLive = viewModel.refreshEnabledLive;
                } else {
                    refreshEnabledLive = null;
                }
                updateLiveDataRegistration(5, refreshEnabledLive);
                refreshEnabled = ViewDataBinding.safeUnbox(refreshEnabledLive != null ? refreshEnabledLive.getValue() : null);
            } else {
                refreshEnabled = false;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                LiveData passwordCharsLive;
                if (viewModel != null) {
                    passwordCharsLive = viewModel.passwordChars;
                } else {
                    passwordCharsLive = null;
                }
                updateLiveDataRegistration(6, passwordCharsLive);
                if (passwordCharsLive != null) {
                    passwordChars = (char[]) passwordCharsLive.getValue();
                } else {
                    passwordChars = null;
                }
            } else {
                passwordChars = null;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                LiveData<Boolean> signInEnabledLive;
                if (viewModel != null) {
                    signInEnabledLive = viewModel.signInEnabledLive;
                } else {
                    signInEnabledLive = null;
                }
                updateLiveDataRegistration(7, signInEnabledLive);
                signInEnabled = ViewDataBinding.safeUnbox(signInEnabledLive != null ? signInEnabledLive.getValue() : null);
            } else {
                signInEnabled = false;
            }
            // Repositories drive both their spinner and, with the application mode, the project
            // layout's visibility, so the read records 0x400000000 for null or 0x200000000 for
            // present.
            long repositoriesFlags = dirtyFlags & 0x18100L;
            if (repositoriesFlags != 0L) {
                if (viewModel != null) {
                    repositoriesLive = viewModel.repositoriesLive;
                } else {
                    repositoriesLive = null;
                }
                updateLiveDataRegistration(8, repositoriesLive);
                if (repositoriesLive != null) {
                    repositories = (NamedItem[]) repositoriesLive.getValue();
                } else {
                    repositories = null;
                }
                if (repositories == null) {
                    repositoriesMissing = true;
                } else {
                    repositoriesMissing = false;
                }
                if (repositoriesFlags != 0L) {
                    if (repositoriesMissing) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                repositories = null;
                repositoriesMissing = false;
                repositoriesLive = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                LiveData<String> errorLive;
                if (viewModel != null) {
                    errorLive = viewModel.errorLive;
                } else {
                    errorLive = null;
                }
                updateLiveDataRegistration(9, errorLive);
                if (errorLive != null) {
                    errorText = errorLive.getValue();
                } else {
                    errorText = null;
                }
                // TextUtils.isEmpty is true for both null and an empty string, so either hides
                // titleText.
                errorEmpty = TextUtils.isEmpty(errorText);
            } else {
                errorText = null;
                errorEmpty = false;
            }
            long pendingLoginFlags = dirtyFlags & 0x18400L;
            if (pendingLoginFlags != 0L) {
                LiveData<Boolean> pendingLoginLive;
                if (viewModel != null) {
                    pendingLoginLive = viewModel.pendingLoginLive;
                } else {
                    pendingLoginLive = null;
                }
                updateLiveDataRegistration(10, pendingLoginLive);
                // Sets 0x40000 or 0x20000 for the branch; a pending login puts the maintenance
                // message on serverLayout, otherwise serverError stays null.
                boolean pendingLogin = ViewDataBinding.safeUnbox(pendingLoginLive != null ? pendingLoginLive.getValue() : null);
                if (pendingLoginFlags != 0L) {
                    dirtyFlags |= pendingLogin ? 262144L : 131072L;
                }
                if (pendingLogin) {
                    serverError = this.serverLayout.getResources().getString(R.string.login_application_maintenance);
                } else {
                    serverError = null;
                }
            } else {
                serverError = null;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData selectedRepoIndexLive;
                if (viewModel != null) {
                    selectedRepoIndexLive = viewModel.selectedRepoIndex;
                } else {
                    selectedRepoIndexLive = null;
                }
                updateLiveDataRegistration(11, selectedRepoIndexLive);
                selectedRepoIndex = ViewDataBinding.safeUnbox(selectedRepoIndexLive != null ? (Integer) selectedRepoIndexLive.getValue() : null);
            } else {
                selectedRepoIndex = 0;
            }
            // Runs for repositories, application-mode, view-model or full-rebind changes. The
            // server object itself is not observed; only its loadingStatus is registered in slot
            // 2, and serverName and the credential flag are refreshed only on the view-model or
            // full-rebind bits.
            if ((dirtyFlags & 0x18104L) != 0L) {
                DashboardServer server;
                if (viewModel != null) {
                    server = viewModel.server;
                } else {
                    server = null;
                }
                if ((dirtyFlags & 0x18000L) != 0L && server != null) {
                    serverName = server.serverConfig.serverName;
                    credentialFieldsHidden = server.hidesCredentialFields();
                } else {
                    serverName = null;
                    credentialFieldsHidden = false;
                }
                LiveData applicationModeLive;
                if (server != null) {
                    applicationModeLive = server.loadingStatus;
                } else {
                    applicationModeLive = null;
                }
                updateLiveDataRegistration(2, applicationModeLive);
                // A missing Boolean unboxes to false, which selects the project hint and project
                // empty text.
                isApplication = ViewDataBinding.safeUnbox(applicationModeLive != null ? (Boolean) applicationModeLive.getValue() : null);
                if ((dirtyFlags & 0x18004L) != 0L) {
                    long hintFlags;
                    long emptyTextFlags;
                    // Records which hint and empty-text branch applied.
                    if (isApplication) {
                        hintFlags = dirtyFlags | 0x1000000L;
                        emptyTextFlags = 4294967296L;
                    } else {
                        hintFlags = dirtyFlags | 0x800000L;
                        emptyTextFlags = 2147483648L;
                    }
                    dirtyFlags = hintFlags | emptyTextFlags;
                }
                if ((dirtyFlags & 0x18104L) != 0L) {
                    // 0x20000000, set when application mode is off, later triggers a repositories
                    // read even when only the mode changed.
                    dirtyFlags |= isApplication ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x18004L) != 0L) {
                    if (isApplication) {
                        serverHint = this.serverLayout.getResources()
                                .getString(R.string.login_application_select_hint);
                    } else {
                        serverHint = this.serverLayout.getResources().getString(R.string.login_project_select_hint);
                    }
                    serverEmptyText = this.serverSpinner.getResources()
                            .getString(isApplication ? R.string.login_no_application_error_short
                            : R.string.login_no_project_error_short);
                } else {
                    serverEmptyText = null;
                    serverHint = null;
                }
            } else {
                serverHint = null;
                serverEmptyText = null;
                credentialFieldsHidden = false;
                serverName = null;
                isApplication = false;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData<Boolean> cancelEnabledLive;
                if (viewModel != null) {
                    cancelEnabledLive = viewModel.cancelEnabledLive;
                } else {
                    cancelEnabledLive = null;
                }
                updateLiveDataRegistration(12, cancelEnabledLive);
                cancelEnabled = ViewDataBinding.safeUnbox(cancelEnabledLive != null ? cancelEnabledLive.getValue() : null);
            } else {
                cancelEnabled = false;
            }
            long projectsFlags = dirtyFlags & 0x1a000L;
            if (projectsFlags != 0L) {
                LiveData projectsLive;
                if (viewModel != null) {
                    projectsLive = viewModel.projectsLive;
                } else {
                    projectsLive = null;
                }
                updateLiveDataRegistration(13, projectsLive);
                if (projectsLive != null) {
                    projects = (Project2[]) projectsLive.getValue();
                } else {
                    projects = null;
                }
                if (projects == null) {
                    projectsMissing = true;
                } else {
                    projectsMissing = false;
                }
                if (projectsFlags != 0L) {
                    dirtyFlags |= projectsMissing ? 67108864L : 33554432L;
                }
            } else {
                projects = null;
                projectsMissing = false;
            }
        } else {
            // Only the handler changed: these defaults are never written, because every view
            // update below needs a bit this branch did not see.
            projects = null;
            errorText = null;
            repositoriesLive = null;
            serverEmptyText = null;
            selectedProjectIndex = 0;
            errorEmpty = false;
            signInEnabled = false;
            buttonText = null;
            refreshEnabled = false;
            credentialFieldsHidden = false;
            serverHint = null;
            serverError = null;
            usernameValue = null;
            isApplication = false;
            repositoriesMissing = false;
            loading = false;
            cancelEnabled = false;
            selectedRepoIndex = 0;
            loginButtonLabel = null;
            projectsMissing = false;
            passwordChars = null;
            repositories = null;
            serverName = null;
        }
        // End icon for serverLayout: 0x2000000 means projects is non-null, and the icon is wanted
        // only if it holds items.
        boolean projectsEndIcon;
        if ((dirtyFlags & 0x2000000L) != 0L) {
            int length;
            if (projects != null) {
                length = projects.length;
            } else {
                length = 0;
            }
            if (length != 0) {
                projectsEndIcon = true;
            } else {
                projectsEndIcon = false;
            }
        } else {
            projectsEndIcon = false;
        }
        // With application mode off, project layout visibility depends on repositories, so they
        // are fetched and registered here even when bit 0x100 was clear and the repositories block
        // was skipped.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (viewModel != null) {
                repositoriesLive = viewModel.repositoriesLive;
            }
            updateLiveDataRegistration(8, repositoriesLive);
            if (repositoriesLive != null) {
                repositories = (NamedItem[]) repositoriesLive.getValue();
            }
            repositoriesMissing = repositories == null;
            if ((dirtyFlags & 0x18100L) != 0L) {
                if (repositoriesMissing) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        // Recomputed after the branch bits were added; those bits lie outside 0x1a000, so the
        // result matches the earlier mask.
        long projectsFlags = dirtyFlags & 0x1a000L;
        int projectsEndIconMode;
        if (projectsFlags != 0L) {
            // Null projects also get mode 3. Worked cases: null gives 3, an empty array gives 0,
            // one or more items give 3.
            if (projectsMissing) {
                projectsEndIcon = true;
            }
            if (projectsFlags != 0L) {
                dirtyFlags |= projectsEndIcon ? 4194304L : 2097152L;
            }
            if (projectsEndIcon) {
                projectsEndIconMode = 3;
            } else {
                projectsEndIconMode = 0;
            }
        } else {
            projectsEndIconMode = 0;
        }
        // In application mode the project layout is gone; otherwise it is gone only when
        // repositories are null. Example: mode off with repositories present gives false, so the
        // layout is shown.
        boolean projectLayoutGone = (dirtyFlags & 0x18104L) != 0L ? isApplication ? true : repositoriesMissing : false;
        boolean repositoriesEndIcon;
        // Same rule as for projects: 0x200000000 means repositories is non-null, and the icon
        // depends on its length.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            int length;
            if (repositories != null) {
                length = repositories.length;
            } else {
                length = 0;
            }
            if (length != 0) {
                repositoriesEndIcon = true;
            } else {
                repositoriesEndIcon = false;
            }
        } else {
            repositoriesEndIcon = false;
        }
        // Null repositories also get mode 3, while an empty array gives 0.
        long repositoriesFlags = dirtyFlags & 0x18100L;
        int repositoriesEndIconMode;
        if (repositoriesFlags != 0L) {
            if (repositoriesMissing) {
                repositoriesEndIcon = true;
            }
            if (repositoriesFlags != 0L) {
                dirtyFlags |= repositoriesEndIcon ? 268435456L : 134217728L;
            }
            if (repositoriesEndIcon) {
                repositoriesEndIconMode = 3;
            } else {
                repositoriesEndIconMode = 0;
            }
        } else {
            repositoriesEndIconMode = 0;
        }
        // Handler changes reach the stub's binding as variable 5, but only once the stub is
        // inflated; before that nothing is passed.
        if ((dirtyFlags & 0x14000L) != 0L && this.rootObject.isInflated()) {
            this.rootObject.binding.setVariable(5, handler);
        }
        // Full-rebind work: pushes the theme's primary text color to the stub binding and attaches
        // the input listeners. It runs on each full rebind, not on value changes.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (this.rootObject.isInflated()) {
                ViewDataBinding viewBinding = this.rootObject.binding;
                Context context = getRoot().getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                // Resolves textColorPrimary from the root's theme; getColor falls back to 0 if it
                // does not resolve, and the TypedArray is recycled right after.
                TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
                Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttributes(intArrayOf(attr))");
                int color = array.getColor(0, 0);
                array.recycle();
                viewBinding.setVariable(3, color);
            }
            this.submitButton.setOnClickListener(this.buttonClickListener);
            TextView view = this.passwordInput;
            Action listener = this.passwordListener;
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(listener, "bindingListener");
            // The watcher wraps passwordListener, the path by which typed text reaches
            // passwordChars.
            view.addTextChangedListener(new ActionTextWatcher(listener));
            // Editor actions on the password field run requestRunnable.
            PermissionUtils.setOnEditorAction(this.passwordInput, this.requestRunnable);
            MaterialSpinner view2 = this.serverSpinner;
            Action listener2 = this.applicationSpinnerListener;
            Intrinsics.checkNotNullParameter(view2, "view");
            Intrinsics.checkNotNullParameter(listener2, "listener");
            view2.setOnItemClickListener(new ActionItemClickListener(listener2));
            MaterialSpinner view3 = this.projectSpinner;
            Action listener3 = this.projectSpinnerListener;
            Intrinsics.checkNotNullParameter(view3, "view");
            Intrinsics.checkNotNullParameter(listener3, "listener");
            view3.setOnItemClickListener(new ActionItemClickListener(listener3));
            this.urlInput.addTextChangedListener(new ActionTextWatcher(this.hintListener));
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            // Login state drives both the label chosen above and whether the submit button shows
            // progress.
            this.loginButton.setText(loginButtonLabel);
            CUIButtonWithProgressBar view4 = this.submitButton;
            Intrinsics.checkNotNullParameter(view4, "view");
            if (loading) {
                view4.showLoading();
            } else {
                view4.hideLoading();
            }
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            // serverName fills usernameInput; credentialFieldsHidden goes to usernameLayout
            // through setVisible and to the password and URL layouts through setGone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, serverName);
            PermissionUtils.setVisible(this.usernameLayout, credentialFieldsHidden);
            PermissionUtils.setGone(this.passwordLayout, credentialFieldsHidden);
            PermissionUtils.setGone(this.urlLayout, credentialFieldsHidden);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            PermissionUtils.setGone(this.titleText, errorEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, errorText);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.submitButton.setText(buttonText);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            this.submitButton.setEnabled(refreshEnabled);
        }
        // Writes only a non-null value that differs from the field's current characters; setting
        // identical text would fire the text watcher added at setup and push the same chars back
        // to the view model.
        if ((dirtyFlags & 0x18040L) != 0L && passwordChars != null) {
            TextInputEditText passwordView = this.passwordInput;
            Intrinsics.checkNotNullParameter(passwordView, "view");
            Intrinsics.checkNotNullParameter(passwordChars, "password");
            Editable currentText = passwordView.getText();
            char[] currentChars = new char[currentText.length()];
            currentText.getChars(0, currentText.length(), currentChars, 0);
            if (!Arrays.equals(currentChars, passwordChars)) {
                passwordView.setText(passwordChars, 0, passwordChars.length);
            }
        }
        // signInEnabled controls the password and URL layouts, refreshEnabled the submit button
        // and cancelEnabled the two spinner layouts.
        if ((dirtyFlags & 0x18080L) != 0L) {
            this.passwordLayout.setEnabled(signInEnabled);
            this.urlLayout.setEnabled(signInEnabled);
        }
        // Rebuilds the server spinner's adapter with one SpinnerItem per project in array order,
        // so spinner position i is projects[i]. Null projects keep the current adapter while
        // projectsMissing hides serverLayout.
        if ((dirtyFlags & 0x1a000L) != 0L) {
            MaterialSpinner view5 = this.serverSpinner;
            Intrinsics.checkNotNullParameter(view5, "view");
            if (projects != null) {
                Context context = view5.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ArrayList<SpinnerItem> items = new ArrayList<>(projects.length);
                int length = projects.length;
                for (int index = 0; index < length; index++) {
                    Project2 project = projects[index];
                    items.add(new SpinnerItem(project));
                }
                view5.setAdapter(new LoginSpinnerAdapter(context, items));
            }
            PermissionUtils.setGone(this.serverLayout, projectsMissing);
            this.serverLayout.setEndIconMode(projectsEndIconMode);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            MaterialSpinner view6 = this.serverSpinner;
            Intrinsics.checkNotNullParameter(view6, "view");
            // Moves the selection only when it differs, so an index that came from the spinner
            // itself is not set back onto it.
            if (view6.getSelectedPosition() != selectedProjectIndex) {
                view6.setSelectedPosition(selectedProjectIndex);
            }
        }
        // Hint and empty text follow the application-mode choice made above.
        if ((dirtyFlags & 0x18004L) != 0L) {
            this.serverSpinner.setEmptyText(serverEmptyText);
            this.serverLayout.setHint(serverHint);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            this.serverLayout.setEnabled(cancelEnabled);
            this.projectLayout.setEnabled(cancelEnabled);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            // serverError is null unless a login is pending.
            PermissionUtils.setErrorText(this.serverLayout, serverError);
        }
        // Same adapter rebuild for projectSpinner from repositories; null keeps the old adapter,
        // and visibility is set separately under 0x18104.
        if ((dirtyFlags & 0x18100L) != 0L) {
            MaterialSpinner view7 = this.projectSpinner;
            Intrinsics.checkNotNullParameter(view7, "view");
            if (repositories != null) {
                Context context2 = view7.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                ArrayList<SpinnerItem> items2 = new ArrayList<>(repositories.length);
                int length = repositories.length;
                for (int index = 0; index < length; index++) {
                    NamedItem repository = repositories[index];
                    items2.add(new SpinnerItem(repository));
                }
                view7.setAdapter(new LoginSpinnerAdapter(context2, items2));
            }
            this.projectLayout.setEndIconMode(repositoriesEndIconMode);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            MaterialSpinner view8 = this.projectSpinner;
            Intrinsics.checkNotNullParameter(view8, "view");
            // Same guard as the server spinner, for selectedRepoIndex.
            if (view8.getSelectedPosition() != selectedRepoIndex) {
                view8.setSelectedPosition(selectedRepoIndex);
            }
        }
        if ((dirtyFlags & 0x18104L) != 0L) {
            PermissionUtils.setGone(this.projectLayout, projectLayoutGone);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            // Fills urlInput from usernameValue, the value hintListener writes from this same
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlInput, usernameValue);
        }
        // binding is null until the stub inflates; when present, its pending variables, such as
        // the handler and color set above, are applied now.
        ViewDataBinding viewDataBinding = this.rootObject.binding;
        if (viewDataBinding != null) {
            viewDataBinding.executePendingBindings();
        }
    }

    /**
     * Any set bit counts as pending, including the handler bit alone; the stub's binding is not
     * consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags instead of adding to them: 0x10000 alone is enough because every mask in
     * executeBindings includes it, so all values are re-read and the listeners are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Each handler below sets its own slot's bit when fieldId is 0, the id for the observed value
     * as a whole; other field ids are ignored.
     */
    private boolean onChangeViewModelButtonTextLive(LiveData<java.lang.String> ViewModelButtonTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginStateLive(LiveData<LoginActivityViewModel.LoginState> ViewModelLoginStateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 observes server.loadingStatus, the value read as isApplication.
     */
    private boolean onChangeServerApplicationMode(LiveCookie<java.lang.Boolean> ServerApplicationMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsernameValue(LiveCookie<java.lang.String> ViewModelUsernameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedProjectIndex(LiveCookie<java.lang.Integer> ViewModelSelectedProjectIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshEnabledLive(LiveData<java.lang.Boolean> ViewModelRefreshEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordChars(LiveCookie<char[]> ViewModelPasswordChars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInEnabledLive(LiveData<java.lang.Boolean> ViewModelSignInEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads repositories and also reruns the server block, because 0x18104 includes
     * it.
     */
    private boolean onChangeViewModelRepositoriesLive(LiveData<NamedItem[]> ViewModelRepositoriesLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorLive(LiveData<java.lang.String> ViewModelErrorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPendingLoginLive(LiveData<java.lang.Boolean> ViewModelPendingLoginLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedRepoIndex(LiveCookie<java.lang.Integer> ViewModelSelectedRepoIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelEnabledLive(LiveData<java.lang.Boolean> ViewModelCancelEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 re-reads projects; the serverSpinner adapter, serverLayout visibility and its end
     * icon follow.
     */
    private boolean onChangeViewModelProjectsLive(LiveData<Project2[]> ViewModelProjectsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Routes variable ids: 4 to setHandler and 24 to setViewModel; any other id returns false and
     * changes nothing. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setHandler((ClientSettings) variable);
            }
            else if (24 == variableId) {
                setViewModel((LoginActivityViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x4000 lies outside the value-read mask 0x1bfff, so a handler change only passes the
     * handler on to the stub binding again.
     */
    @Override
    public void setHandler(ClientSettings handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
