/*
 * Binds the server settings screen to a ServerSettingsViewModel through Android data binding. Each
 * observed LiveData, and the included app bar, owns a bit in mDirtyFlags. The change handlers and
 * setViewModel set bits and request a rebind, and executeBindings takes and clears the bits, reads
 * only the values those bits cover and pushes them into the views. Two inverse listeners copy the
 * name and URL text typed by the user back into the view model's serverData.
 */
package infor;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.appcore.model.serversettings.AcServerRepository;
import com.branerix.android.commonui.core.uicomponents.CUISlidingCoordinatorLayout;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public class ServerSettingsBinding extends ServerSettingsBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Attached to serverNameField only on a full rebind. It writes the field's text into
     * viewModel.serverData.name and does nothing while the view model or its serverData is null.
     */
    public androidx.databinding.InverseBindingListener tenantCallback;
    /**
     * Works like tenantCallback but for urlField, writing into serverData.url instead.
     */
    public androidx.databinding.InverseBindingListener urlCallback;
    /**
     * Written under synchronized(this) by every handler that marks a change, and swapped to zero
     * by executeBindings. A change arriving during a bind therefore sets fresh bits for the next
     * pass instead of being lost.
     */
    public long mDirtyFlags;
    /**
     * Held here rather than in the base class; cast from bindings slot 11 in the constructor.
     */
    public final LinearLayout serverLayout;
    /**
     * Held here rather than in the base class; cast from bindings slot 17 in the constructor.
     */
    public final FrameLayout savingOverlay;
    /**
     * The TextWatcher last added to serverNameField. It is kept so the next rebind can remove it
     * before adding the view model's current validator; otherwise each new view model would stack
     * another watcher.
     */
    private TextChangeListener boundNameValidator;
    /**
     * Plays the same role as boundNameValidator, but for urlField.
     */
    private TextChangeListener boundUrlValidator;

    public ServerSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 21-slot array from the view tree. Tagged views go by index, the
        // included app bar goes to slot 18, and the two untagged wrappers go to slots 19 and 20
        // through SPARSE_VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ServerSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 matches the local field ids 0 to 9 that onFieldChange dispatches. Slots 11 and 17
        // are not handed to the base class; this class keeps them itself.
        super(bindingComponent, root, 10, (AppBarBinding)bindings[18], (MaterialButton)bindings[14], (CUISlidingCoordinatorLayout)bindings[0], (TextView)bindings[1], (ImageView)bindings[15], (ProgressBar)bindings[16], (TextInputEditText)bindings[3], (TextInputLayout)bindings[2], (TextInputEditText)bindings[5], (TextInputLayout)bindings[4], (TextInputEditText)bindings[9], (TextInputLayout)bindings[8], (TextInputEditText)bindings[7], (TextInputLayout)bindings[6], (FrameLayout)bindings[19], (MaterialButton)bindings[10], (FrameLayout)bindings[20], (TextView)bindings[13], (TextView)bindings[12]);
        this.tenantCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue;
                // The text is stored only when both the view model and its serverData exist, so
                // edits typed before a view model is set are not kept anywhere.
                textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ServerSettingsBinding.this.serverNameField);

                ServerSettingsViewModel viewModelRef;
                viewModelRef = ServerSettingsBinding.this.viewModel;

                boolean viewModelRefExists;
                viewModelRefExists = (viewModelRef != null ? true : false);

                if (viewModelRefExists) {
                    AcServerData serverDataRef;
                    serverDataRef = viewModelRef.serverData;

                    boolean serverDataRefExists;
                    serverDataRefExists = (serverDataRef != null ? true : false);

                    if (serverDataRefExists) {
                        AcServerData serverData = serverDataRef;
                        String newName = textValue;
                        Objects.requireNonNull(serverData);

                        // checkNotNullParameter throws rather than letting a null text be stored
                        // as the name.
                        Intrinsics.checkNotNullParameter(newName, "<set-?>");
                        serverData.name = newName;
                    }
                }
            }
        };

        this.urlCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue;
                textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ServerSettingsBinding.this.urlField);

                ServerSettingsViewModel viewModelRef;
                viewModelRef = ServerSettingsBinding.this.viewModel;

                boolean viewModelRefExists;
                viewModelRefExists = (viewModelRef != null ? true : false);

                if (viewModelRefExists) {
                    AcServerData serverDataRef;
                    serverDataRef = viewModelRef.serverData;

                    boolean serverDataRefExists;
                    serverDataRefExists = (serverDataRef != null ? true : false);

                    if (serverDataRefExists) {
                        AcServerData serverData = serverDataRef;
                        String newUrl = textValue;
                        Objects.requireNonNull(serverData);

                        // checkNotNullParameter throws rather than letting a null text be stored
                        // as the URL.
                        Intrinsics.checkNotNullParameter(newUrl, "<set-?>");
                        serverData.url = newUrl;
                    }
                }
            }
        };

        // Set to all ones first; invalidateAll at the end replaces it with just the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        ViewDataBinding includedBinding = this.appBar;
        // setContainedBinding links the included app bar binding to this one. The call is skipped
        // if slot 18 came back empty.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        // Tags set by the layout are cleared now that every bound view is held in a field.
        this.clearDataButton.setTag((Object)null);
        this.coordinatorLayout.setTag((Object)null);
        this.serverLayout = (LinearLayout)bindings[11];
        this.serverLayout.setTag((Object)null);
        this.savingOverlay = (FrameLayout)bindings[17];
        this.savingOverlay.setTag((Object)null);
        this.mdmNotice.setTag((Object)null);
        this.iconImage.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.serverNameField.setTag((Object)null);
        this.serverNameLayout.setTag((Object)null);
        this.oAuthUrlField.setTag((Object)null);
        this.oAuthUrlLayout.setTag((Object)null);
        this.tenantField.setTag((Object)null);
        this.tenantLayout.setTag((Object)null);
        this.urlField.setTag((Object)null);
        this.urlLayout.setTag((Object)null);
        this.testButton.setTag((Object)null);
        this.testResultText.setTag((Object)null);
        this.connectionStatus.setTag((Object)null);
        // Tagging the root with this binding lets the binding be found again from the view.
        root.setTag(DataBindingIds.dataBinding, this);
        // Schedules the first full bind before the constructor returns.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int parameter) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings, and
        // each handler turns it into bit 1 << id. Returning true makes the base class schedule a
        // rebind; unknown ids return false.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelServerLoadedLive((LiveData<Boolean>)object, parameter);
            case 1:
                return this.onChangeViewModelStateLive((LiveData<ConnectionTestState>)object, parameter);
            case 2:
                return this.onChangeViewModelHasServerLive((LiveData<Boolean>)object, parameter);
            case 3:
                return this.onChangeViewModelErrorMessageLive((LiveData<String>)object, parameter);
            case 4:
                return this.onChangeViewModelServerNameErrorLive((LiveData<String>)object, parameter);
            case 5:
                return this.onChangeViewModelUrlValidLive((LiveData<Boolean>)object, parameter);
            case 6:
                return this.onChangeViewModelUrlErrorLive((LiveData<String>)object, parameter);
            case 7:
                return this.onChangeViewModelSaveStatusLive((LiveData<Event<ServerSettingsViewModel.SaveState>>)object, parameter);
            case 8:
                return this.onChangeAppBarBinding((AppBarBinding)object, parameter);
            case 9:
                return this.onChangeViewModelLogoLive((LiveData<Bitmap>)object, parameter);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelServerLoadedLive(LiveData<Boolean> object, int field) {
        // Only a parameter of 0 marks the bit; any other value returns false and triggers no
        // rebind. Every handler below follows the same pattern, each with its own bit from 1 to
        // 512.
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelStateLive(LiveData<ConnectionTestState> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelHasServerLive(LiveData<Boolean> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelErrorMessageLive(LiveData<String> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelServerNameErrorLive(LiveData<String> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelUrlValidLive(LiveData<Boolean> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelUrlErrorLive(LiveData<String> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSaveStatusLive(LiveData<Event<ServerSettingsViewModel.SaveState>> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 256 is left out of the 3839 mask in executeBindings. A change only in the app bar
     * therefore skips all of this screen's view updates and only reaches
     * executeBindingsOn(appBar).
     */
    private boolean onChangeAppBarBinding(AppBarBinding object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLogoLive(LiveData<Bitmap> object, int field) {
        if ((field == 0)) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(ServerSettingsViewModel newValue) {
        this.viewModel = newValue;
        synchronized(this) {
            this.mDirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included app bar gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean valueParam;
        if ((24 != variableId)) {
            valueParam = false;
        } else {
            this.setViewModel((ServerSettingsViewModel)value);
            valueParam = true;
        }

        return valueParam;
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock. Pending bindings in the included app
        // bar also count as pending here.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.appBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with only 2048, which every mask in executeBindings
            // includes. The next pass therefore recomputes all views and also attaches the inverse
            // text watchers, which happens only on a full rebind.
            this.mDirtyFlags = 2048L;
        }
        this.appBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ServerSettingsViewModel viewModelRef = this.viewModel;
        TextChangeListener nameValidator;
        boolean notSucceeded;
        boolean urlValidLiveValue;
        String urlText;
        String serverNameErrorLiveValue;
        String urlErrorLiveValue;
        boolean serverNull;
        boolean notSaving;
        String errorMessageLiveValue;
        boolean testing;
        TextChangeListener urlValidator;
        AcIServer serverValue;
        String tenantText;
        boolean hasServerLiveValue;
        boolean notFailed;
        String oAuthUrlText;
        Bitmap logoLiveValue;
        boolean editable;
        Runnable refreshRunnable;
        String nameText;
        boolean serverLoadedLiveValue;
        boolean notTesting;
        int inputType;
        int imeOptions;

        // Bits 0-9 mark changed observables, bit 10 a new view model, bit 11 a full rebind
        if ((dirtyFlags & 3839L) != 0L) {
            // 3072 is the view-model bit plus the full-rebind bit. Plain view model fields, which
            // are not LiveData, are reread only when one of those is set. The enclosing 3839
            // covers every bit except 256.
            long viewModelChanged = dirtyFlags & 3072L;
            if (viewModelChanged != 0L) {
                CUIServerSettingsDetailFragmentArgs args;
                AcServerData serverData;
                if (viewModelRef != null) {
                    args = viewModelRef.args;
                    nameValidator = viewModelRef.nameValidator;
                    urlValidator = viewModelRef.urlValidator;
                    refreshRunnable = viewModelRef.refreshRunnable;
                    serverData = viewModelRef.serverData;
                    editable = viewModelRef.editable;
                } else {
                    // With no view model every value falls back to false or null, so editable is
                    // false and there is no serverData.
                    editable = false;
                    serverData = null;
                    args = null;
                    nameValidator = null;
                    urlValidator = null;
                    refreshRunnable = null;
                }
                if (viewModelChanged != 0L) {
                    // Bits 8192 and 2097152, or 4096 and 1048576, record whether the form is
                    // editable.
                    if (editable) {
                        dirtyFlags = dirtyFlags | 8192L | 2097152L;
                    } else {
                        dirtyFlags = dirtyFlags | 4096L | 1048576L;
                    }
                }
                // A missing args or server leaves serverValue null, which makes serverNull true
                // below.
                if (args != null) {
                    serverValue = args.server;
                } else {
                    serverValue = null;
                }
                if (serverData != null) {
                    nameText = serverData.name;
                    urlText = serverData.url;
                } else {
                    urlText = null;
                    nameText = null;
                }
                // Worked numbers: editable gives inputType 0 | 17 = 17 and imeOptions 5 | 33554432
                // = 33554437. Read-only gives inputType 131072 | 17 = 131089 and imeOptions 6 |
                // 33554432 = 33554438.
                int multiLineFlag = editable ? 0 : 131072;
                int imeAction = editable ? 5 : 6;
                if (serverValue != null) {
                    tenantText = serverValue.getTenant();
                    oAuthUrlText = serverValue.getOAuthUrl();
                } else {
                    tenantText = null;
                    oAuthUrlText = null;
                }
                serverNull = serverValue == null;
                inputType = multiLineFlag | 17;
                imeOptions = imeAction | 33554432;
                if ((dirtyFlags & 3072L) != 0L) {
                    // With a server, bits 16384, 65536, 262144, 67108864 and 268435456 later let
                    // the configuration status, OAuth URL check, MDM flag, editability and
                    // clear-data support be read from it. Without a server, the companion bits are
                    // set instead and those values are forced to true after this block.
                    if (serverNull) {
                        dirtyFlags = dirtyFlags | 32768L | 131072L | 524288L | 134217728L | 536870912L;
                    } else {
                        dirtyFlags = dirtyFlags | 16384L | 65536L | 262144L | 67108864L | 268435456L;
                    }
                }
            } else {
                serverValue = null;
                editable = false;
                urlText = null;
                nameText = null;
                nameValidator = null;
                urlValidator = null;
                refreshRunnable = null;
                inputType = 0;
                imeOptions = 0;
                tenantText = null;
                oAuthUrlText = null;
                serverNull = false;
            }
            // Each LiveData below follows one pattern. Its mask is 3072 plus its own bit,
            // updateLiveDataRegistration(id, live) observes it as local field id so later changes
            // return through onFieldChange, and its current value is read with null treated as
            // false or null. For example, 3073 covers serverLoadedLive as field 0 with bit 1.
            if ((dirtyFlags & 3073L) != 0L) {
                LiveData<Boolean> serverLoadedLive;
                if (viewModelRef != null) {
                    serverLoadedLive = viewModelRef.serverLoadedLive;
                } else {
                    serverLoadedLive = null;
                }
                this.updateLiveDataRegistration(0, serverLoadedLive);
                // safeUnbox maps a null Boolean to false, so an unset LiveData reads as false.
                serverLoadedLiveValue = ViewDataBinding.safeUnbox(serverLoadedLive != null ? serverLoadedLive.getValue() : null);
            } else {
                serverLoadedLiveValue = false;
            }
            if ((dirtyFlags & 3074L) != 0L) {
                LiveData<ConnectionTestState> stateLive;
                if (viewModelRef != null) {
                    stateLive = viewModelRef.stateLive;
                } else {
                    stateLive = null;
                }
                this.updateLiveDataRegistration(1, stateLive);
                ConnectionTestState stateLiveValue;
                if (stateLive != null) {
                    stateLiveValue = stateLive.getValue();
                } else {
                    stateLiveValue = null;
                }
                // A null state counts as not testing, not succeeded and not failed. For example,
                // TESTING gives notTesting false, testing true, notFailed true and notSucceeded
                // true.
                ConnectionTestState testingState = ConnectionTestState.TESTING;
                notTesting = stateLiveValue != testingState;
                notSucceeded = stateLiveValue != ConnectionTestState.SUCCEEDED;
                testing = stateLiveValue == testingState;
                notFailed = stateLiveValue != ConnectionTestState.FAILED;
            } else {
                notSucceeded = false;
                testing = false;
                notFailed = false;
                notTesting = false;
            }
            if ((dirtyFlags & 3076L) != 0L) {
                LiveData<Boolean> hasServerLive;
                if (viewModelRef != null) {
                    hasServerLive = viewModelRef.hasServerLive;
                } else {
                    hasServerLive = null;
                }
                this.updateLiveDataRegistration(2, hasServerLive);
                hasServerLiveValue = ViewDataBinding.safeUnbox(hasServerLive != null ? hasServerLive.getValue() : null);
            } else {
                hasServerLiveValue = false;
            }
            if ((dirtyFlags & 3080L) != 0L) {
                LiveData<String> errorMessageLive;
                if (viewModelRef != null) {
                    errorMessageLive = viewModelRef.errorMessageLive;
                } else {
                    errorMessageLive = null;
                }
                this.updateLiveDataRegistration(3, errorMessageLive);
                if (errorMessageLive != null) {
                    errorMessageLiveValue = errorMessageLive.getValue();
                } else {
                    errorMessageLiveValue = null;
                }
            } else {
                errorMessageLiveValue = null;
            }
            if ((dirtyFlags & 3088L) != 0L) {
                LiveData<String> serverNameErrorLive;
                if (viewModelRef != null) {
                    serverNameErrorLive = viewModelRef.serverNameErrorLive;
                } else {
                    serverNameErrorLive = null;
                }
                this.updateLiveDataRegistration(4, serverNameErrorLive);
                if (serverNameErrorLive != null) {
                    serverNameErrorLiveValue = serverNameErrorLive.getValue();
                } else {
                    serverNameErrorLiveValue = null;
                }
            } else {
                serverNameErrorLiveValue = null;
            }
            if ((dirtyFlags & 3104L) != 0L) {
                LiveData<Boolean> urlValidLive;
                if (viewModelRef != null) {
                    urlValidLive = viewModelRef.urlValidLive;
                } else {
                    urlValidLive = null;
                }
                this.updateLiveDataRegistration(5, urlValidLive);
                urlValidLiveValue = ViewDataBinding.safeUnbox(urlValidLive != null ? urlValidLive.getValue() : null);
            } else {
                urlValidLiveValue = false;
            }
            if ((dirtyFlags & 3136L) != 0L) {
                LiveData<String> urlErrorLive;
                if (viewModelRef != null) {
                    urlErrorLive = viewModelRef.urlErrorLive;
                } else {
                    urlErrorLive = null;
                }
                this.updateLiveDataRegistration(6, urlErrorLive);
                if (urlErrorLive != null) {
                    urlErrorLiveValue = urlErrorLive.getValue();
                } else {
                    urlErrorLiveValue = null;
                }
            } else {
                urlErrorLiveValue = null;
            }
            if ((dirtyFlags & 3200L) != 0L) {
                LiveData<Event<ServerSettingsViewModel.SaveState>> saveStatusLive;
                if (viewModelRef != null) {
                    saveStatusLive = viewModelRef.saveStatusLive;
                } else {
                    saveStatusLive = null;
                }
                this.updateLiveDataRegistration(7, saveStatusLive);
                Event<ServerSettingsViewModel.SaveState> saveStatusValue;
                if (saveStatusLive != null) {
                    saveStatusValue = saveStatusLive.getValue();
                } else {
                    saveStatusValue = null;
                }
                // notSaving is false only when the current event's content is SAVING. A null
                // LiveData value or a null event also counts as not saving.
                if ((saveStatusValue != null ? saveStatusValue.peekContent() : null) != ServerSettingsViewModel.SaveState.SAVING) {
                    notSaving = true;
                } else {
                    notSaving = false;
                }
            } else {
                notSaving = false;
            }
            if ((dirtyFlags & 3584L) != 0L) {
                LiveData<Bitmap> logoLive;
                if (viewModelRef != null) {
                    logoLive = viewModelRef.logoLive;
                } else {
                    logoLive = null;
                }
                // The logo uses field 9 and bit 512, which gives the mask 3584.
                this.updateLiveDataRegistration(9, logoLive);
                if (logoLive != null) {
                    logoLiveValue = logoLive.getValue();
                } else {
                    logoLiveValue = null;
                }
            } else {
                logoLiveValue = null;
            }
        } else {
            // Only the app bar changed: every value gets a default, and only executeBindingsOn
            // below does work.
            notTesting = false;
            urlValidator = null;
            tenantText = null;
            refreshRunnable = null;
            inputType = 0;
            imeOptions = 0;
            nameValidator = null;
            nameText = null;
            oAuthUrlText = null;
            serverValue = null;
            editable = false;
            urlText = null;
            errorMessageLiveValue = null;
            urlValidLiveValue = false;
            urlErrorLiveValue = null;
            serverNameErrorLiveValue = null;
            serverLoadedLiveValue = false;
            hasServerLiveValue = false;
            logoLiveValue = null;
            notSaving = false;
            notSucceeded = false;
            notFailed = false;
            testing = false;
            serverNull = false;
        }
        // Each server query runs only if its branch bit was set above. hasMdm is true when the
        // server is not an MDM server.
        boolean hasMdm = (dirtyFlags & 262144L) != 0L ? !(serverValue != null ? serverValue.isMdmServer() : false) : false;
        boolean nameEnabled = (dirtyFlags & 67108864L) != 0L && serverValue != null ? serverValue.isEditable() : false;
        boolean nameError;
        if ((dirtyFlags & 65536L) != 0L) {
            // Bit 65536 is set only when serverValue is non-null, so this check passes. nameError
            // is true when the server has no OAuth URL.
            Intrinsics.checkNotNullParameter(serverValue, "<this>");
            nameError = !NavigationUtils.hasOAuthUrl(serverValue);
        } else {
            nameError = false;
        }
        boolean configurationValid;
        if ((dirtyFlags & 16384L) != 0L) {
            AcServerRepository.ConfigurationStatus configurationStatus;
            if (viewModelRef != null) {
                // Bit 16384 is set only with a non-null server, so args and args.server exist
                // here. The repository's validation result is then compared with
                // CONFIGURATION_VALID.
                configurationStatus = viewModelRef.repository.validateServer(viewModelRef.args.server);
            } else {
                configurationStatus = null;
            }
            if (configurationStatus == AcServerRepository.ConfigurationStatus.CONFIGURATION_VALID) {
                configurationValid = true;
            } else {
                configurationValid = false;
            }
        } else {
            configurationValid = false;
        }
        // noClearingData is true when the server does not support clearing data.
        boolean noClearingData = (dirtyFlags & 268435456L) != 0L ? !(serverValue != null ? serverValue.supportsClearingData() : false) : false;
        long viewModelBound = dirtyFlags & 3072L;
        String connectionStatusText;
        String urlHint;
        if (viewModelBound != 0L) {
            // With no server every flag becomes true: configuration counts as valid, nameError
            // selects the plain URL hint, and the name field is enabled. For example, a null
            // server gives connectionStatusText from cui_servers_configuration_valid and urlHint
            // from cui_servers_server_url.
            if (serverNull) {
                configurationValid = true;
            }
            if (serverNull) {
                nameError = true;
            }
            if (serverNull) {
                hasMdm = true;
            }
            if (serverNull) {
                nameEnabled = true;
            }
            if (serverNull) {
                noClearingData = true;
            }
            if (viewModelBound != 0L) {
                // Records the outcomes of configurationValid and nameError as bits in the local
                // flags.
                dirtyFlags |= configurationValid ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 3072L) != 0L) {
                dirtyFlags |= nameError ? 33554432L : 16777216L;
            }
            connectionStatusText = this.connectionStatus.getResources()
                    .getString(configurationValid ? StringIds.cui_servers_configuration_valid : StringIds.cui_servers_server_connection_ok);
            if (nameError) {
                urlHint = this.urlLayout.getResources().getString(StringIds.cui_servers_server_url);
            } else {
                urlHint = this.urlLayout.getResources().getString(StringIds.cui_servers_server_ion_url);
            }
        } else {
            urlHint = null;
            nameError = false;
            hasMdm = false;
            nameEnabled = false;
            noClearingData = false;
            connectionStatusText = null;
        }
        if ((dirtyFlags & 3072L) != 0L) {
            // Values in this block come from plain view model fields rather than observed
            // LiveData. They are pushed only on a new view model or a full rebind.
            PermissionUtils.setGone(this.clearDataButton, noClearingData);
            // hasMdm is the flag handed to setGone for the MDM notice, and nameError is the flag
            // for the OAuth URL and tenant layouts.
            PermissionUtils.setGone(this.mdmNotice, hasMdm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverNameField, nameText);
            this.serverNameField.setEnabled(nameEnabled);
            EditText nameEditText = this.serverNameField;
            Intrinsics.checkNotNullParameter(nameEditText, "view");
            // Removing the previous watcher first leaves exactly one validator on the field after
            // repeated rebinds. A null validator leaves none.
            if (boundNameValidator != null) {
                nameEditText.removeTextChangedListener(boundNameValidator);
            }
            boundNameValidator = nameValidator;
            if (nameValidator != null) {
                nameEditText.addTextChangedListener(nameValidator);
            }
            // The same refreshRunnable is wired as the editor action of both the name field and
            // the URL field.
            PermissionUtils.setOnEditorAction(this.serverNameField, refreshRunnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oAuthUrlField, oAuthUrlText);
            PermissionUtils.setGone(this.oAuthUrlLayout, nameError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenantField, tenantText);
            PermissionUtils.setGone(this.tenantLayout, nameError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlField, urlText);
            this.urlField.setEnabled(editable);
            EditText urlEditText = this.urlField;
            Intrinsics.checkNotNullParameter(urlEditText, "view");
            if (boundUrlValidator != null) {
                urlEditText.removeTextChangedListener(boundUrlValidator);
            }
            boundUrlValidator = urlValidator;
            if (urlValidator != null) {
                urlEditText.addTextChangedListener(urlValidator);
            }
            PermissionUtils.setOnEditorAction(this.urlField, refreshRunnable);
            this.urlLayout.setHint(urlHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectionStatus, connectionStatusText);
            if (android.os.Build.VERSION.SDK_INT >= 3) {
                // imeOptions goes to the name field and inputType to the URL field, using the
                // values worked out above.
                this.serverNameField.setImeOptions(imeOptions);
                this.urlField.setInputType(inputType);
            }
        }
        if ((dirtyFlags & 3074L) != 0L) {
            // The connection test state drives four views. For example, SUCCEEDED passes true for
            // serverLayout and testResultText and false for testButton and connectionStatus.
            PermissionUtils.setInvisible(this.serverLayout, notTesting);
            PermissionUtils.setInvisible(this.testButton, testing);
            PermissionUtils.setInvisible(this.testResultText, notFailed);
            PermissionUtils.setInvisible(this.connectionStatus, notSucceeded);
        }
        if ((dirtyFlags & 3200L) != 0L) {
            PermissionUtils.setInvisible(this.savingOverlay, notSaving);
        }
        if ((dirtyFlags & 3584L) != 0L) {
            ImageView iconView = this.iconImage;
            Intrinsics.checkNotNullParameter(iconView, "view");
            iconView.setImageBitmap(logoLiveValue);
        }
        if ((dirtyFlags & 3076L) != 0L) {
            PermissionUtils.setVisible(this.iconImage, hasServerLiveValue);
        }
        if ((dirtyFlags & 3073L) != 0L) {
            PermissionUtils.setVisible(this.progressBar, serverLoadedLiveValue);
        }
        if ((dirtyFlags & 2048L) != 0L) {
            // The inverse watchers are attached only on a full rebind. They are separate from the
            // validator watchers managed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serverNameField, null, null, null, this.tenantCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlField, null, null, null, this.urlCallback);
        }
        if ((dirtyFlags & 3088L) != 0L) {
            PermissionUtils.setErrorText(this.serverNameLayout, serverNameErrorLiveValue);
        }
        if ((dirtyFlags & 3136L) != 0L) {
            PermissionUtils.setErrorText(this.urlLayout, urlErrorLiveValue);
        }
        if ((dirtyFlags & 3104L) != 0L) {
            // The test button is enabled only while urlValidLive holds true; null counts as false.
            this.testButton.setEnabled(urlValidLiveValue);
        }
        if ((dirtyFlags & 3080L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.testResultText, errorMessageLiveValue);
        }
        // The included app bar is bound last, on every pass, even when all of this screen's bits
        // were clear.
        executeBindingsOn(this.appBar);
    }

    static {
        // The 21 slots match the mapBindings call. The app bar layout is included under the root,
        // slot 0, and stored at slot 18.
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        INCLUDES.setIncludes(0, new String[]{"cui_frames_appbar"}, new int[]{18}, new int[]{LayoutIds.cui_frames_appbar});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // These two wrappers carry no binding tag, so they are found by view id and stored in
        // slots 19 and 20.
        SPARSE_VIEW_IDS.put(NavigationIds.test_button_wrapper, 19);
        SPARSE_VIEW_IDS.put(NavigationIds.test_result_wrapper, 20);
    }

}
