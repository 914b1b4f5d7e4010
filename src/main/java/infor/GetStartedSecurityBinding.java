/*
 * Data binding for a security settings screen that links two switches and a delay spinner to a
 * PinSettingsState in both directions. Three change listeners copy user input into the view
 * model's live data, and onFieldChange marks dirty bits when that live data changes. setViewModel
 * and invalidateAll also set bits and then request a rebind. executeBindings snapshots the bits,
 * updates only the views whose masks are hit and registers observers for the live data it reads.
 * Every access to the dirty flags is synchronized on the binding.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class GetStartedSecurityBinding extends SwitchSpinnerBinding {
    /**
     * Writes the biometric switch state into canChange; if the view model or that live data is
     * null, the user's change is dropped.
     */
    public Action biometricSwitchListener = new Action() {
        @Override
        public void run() {
            boolean newValue = GetStartedSecurityBinding.this.switchView.isChecked();
            PinSettingsState viewModelState = GetStartedSecurityBinding.this.viewModel;
            if (viewModelState != null) {
                LiveCookie<Boolean> canChange = viewModelState.canChange;
                if (canChange != null) {
                    canChange.setValue(newValue);
                }
            }
        }
    };
    /**
     * Same pattern for the second switch, writing into showWarning.
     */
    public Action extraProtectionSwitchListener = new Action() {
        @Override
        public void run() {
            boolean newValue = GetStartedSecurityBinding.this.secondSwitchView.isChecked();
            PinSettingsState viewModelState = GetStartedSecurityBinding.this.viewModel;
            if (viewModelState != null) {
                LiveCookie<Boolean> showWarning = viewModelState.showWarning;
                if (showWarning != null) {
                    showWarning.setValue(newValue);
                }
            }
        }
    };
    /**
     * Stores the spinner's selected position, not an option value, into selectedDelay; nothing is
     * stored without a view model.
     */
    public Action spinnerListener = new Action() {
        @Override
        public void run() {
            int newValue = GetStartedSecurityBinding.this.spinnerView.getSelectedItemPosition();
            PinSettingsState viewModelState = GetStartedSecurityBinding.this.viewModel;
            if (viewModelState != null) {
                LiveCookie<Integer> selectedDelay = viewModelState.selectedDelay;
                if (selectedDelay != null) {
                    selectedDelay.setValue(newValue);
                }
            }
        }
    };
    // Bits 1, 2 and 4 mark the observed live data, 8 the view model and 16 a full rebind.
    public long mDirtyFlagsLocal = -1L;

    /**
     * mapBindings finds the 14 views under the roots, and the private constructor hands each array
     * slot to a superclass field by index.
     */
    public GetStartedSecurityBinding(DataBindingComponent bindingComponent, View[] viewRoots) {
        this(
                bindingComponent,
                viewRoots,
                ViewDataBinding.mapBindings(bindingComponent, viewRoots, 14, null, null)
        );
    }

    private GetStartedSecurityBinding(DataBindingComponent bindingComponent, View[] viewRoots, Object[] bindings) {
        // The 3 matches the three live data registration ids (0, 1 and 2) used in executeBindings() and
        // onFieldChange.
        super(
                bindingComponent,
                viewRoots[0],
                3,
                (TextView) bindings[8],
                (ImageView) bindings[9],
                (SwitchMaterial) bindings[11],
                (TextView) bindings[3],
                (ImageView) bindings[4],
                (SwitchMaterial) bindings[6],
                (Space) bindings[5],
                (Space) bindings[10],
                null,
                (Spinner) bindings[1],
                (View) bindings[2],
                (View) bindings[7],
                (View) bindings[12],
                (Space) bindings[0],
                (Space) bindings[13],
                null,
                null,
                null,
                null,
                null
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.switchView.setTag(null);
        this.subtitleView.setTag(null);
        this.secondIconView.setTag(null);
        this.secondSwitchView.setTag(null);
        this.middleSpacer.setTag(null);
        this.topSpacer.setTag(null);
        this.spinnerView.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.spacer2.setTag(null);
        this.spacer1.setTag(null);
        // invalidateAll() runs last, after every view field is assigned, because it marks a full rebind.
        setRootTag(viewRoots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen under one lock, so a change that arrives while views are being
        // updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlagsSnapshot;
        synchronized (this) {
            dirtyFlagsSnapshot = this.mDirtyFlagsLocal;
            this.mDirtyFlagsLocal = 0;
        }
        PinSettingsState currentViewModel = this.viewModel;
        String extraProtectionDescriptionText = null;
        boolean extraProtectionSwitchChecked = false;
        boolean biometricSwitchChecked = false;
        boolean enabled = false;
        int selectedDelayPosition = 0;
        PinDelayItem[] delayOptions = null;
        // The masks are 25 = 16|8|1 for selectedDelay, 26 = 16|8|2 for showWarning, 28 = 16|8|4
        // for canChange and 24 = 16|8 for the plain view model fields; 31 covers them all.
        // Example: if only showWarning changed, the snapshot is 2, so only the blocks masked by 26
        // run and only the second switch is set.
        if ((dirtyFlagsSnapshot & ((long) 31)) != 0) {
            if ((dirtyFlagsSnapshot & ((long) 25)) != 0) {
                LiveCookie selectedDelay;
                if (currentViewModel != null) {
                    selectedDelay = currentViewModel.selectedDelay;
                } else {
                    selectedDelay = null;
                }
                // Registration id 0 matches localFieldId 0 in onFieldChange; passing null, as
                // happens with no view model, drops the earlier observer.
                updateLiveDataRegistration(0, selectedDelay);
                Integer selectedDelayValue;
                if (selectedDelay != null) {
                    selectedDelayValue = (Integer) selectedDelay.getValue();
                } else {
                    selectedDelayValue = null;
                }
                // safeUnbox maps a null value to 0, so an unset delay selects the first spinner
                // entry.
                selectedDelayPosition = ViewDataBinding.safeUnbox(selectedDelayValue);
            }
            if ((dirtyFlagsSnapshot & ((long) 24)) != 0) {
                // With no view model, pinLength stays 0, enabled stays false and delayOptions
                // stays null, so the description is formatted with 0 and the biometric row is
                // hidden. Example: pinLength 6 formats the string with 6.
                int pinLength = 0;
                if (currentViewModel != null) {
                    delayOptions = currentViewModel.delayOptions;
                    enabled = currentViewModel.enabled;
                    pinLength = currentViewModel.pinLength;
                }
                extraProtectionDescriptionText = secondIconView.getResources().getString(CuiStrings.cui_get_started_extra_protection_description, Integer.valueOf(pinLength));
            }
            if ((dirtyFlagsSnapshot & ((long) 26)) != 0) {
                LiveCookie showWarning;
                if (currentViewModel != null) {
                    showWarning = currentViewModel.showWarning;
                } else {
                    showWarning = null;
                }
                updateLiveDataRegistration(1, showWarning);
                Boolean showWarningValue;
                if (showWarning != null) {
                    showWarningValue = (Boolean) showWarning.getValue();
                } else {
                    showWarningValue = null;
                }
                // A null showWarning value unboxes to false, which leaves the second switch
                // unchecked.
                extraProtectionSwitchChecked = ViewDataBinding.safeUnbox(showWarningValue);
            }
            if ((dirtyFlagsSnapshot & ((long) 28)) != 0) {
                LiveCookie canChange;
                if (currentViewModel != null) {
                    canChange = currentViewModel.canChange;
                } else {
                    canChange = null;
                }
                updateLiveDataRegistration(2, canChange);
                Boolean canChangeValue;
                if (canChange != null) {
                    canChangeValue = (Boolean) canChange.getValue();
                } else {
                    canChangeValue = null;
                }
                biometricSwitchChecked = ViewDataBinding.safeUnbox(canChangeValue);
            }
        }
        // The biometric row's views follow enabled, and the spinner options are rebuilt from
        // delayOptions whenever the view model changes or a full rebind runs.
        if ((dirtyFlagsSnapshot & ((long) 24)) != 0) {
            PermissionUtils.setVisible(this.titleView, enabled);
            PermissionUtils.setVisible(this.iconView, enabled);
            PermissionUtils.setVisible(this.switchView, enabled);
            PermissionUtils.setVisible(this.topSpacer, enabled);
            NavigationUtils.setupDescriptiveSpinner(this.spinnerView, delayOptions);
            PermissionUtils.setVisible(this.divider3, enabled);
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.secondIconView.setContentDescription(extraProtectionDescriptionText);
            }
        }
        // The listeners and the fixed icon description do not depend on the view model, so they
        // are set only on a full rebind, which the constructor's invalidateAll triggers first.
        if ((dirtyFlagsSnapshot & ((long) 16)) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                ImageView imageView = this.iconView;
                imageView.setContentDescription(imageView.getResources().getString(CuiStrings.cui_get_started_biometric_authentication_description));
            }
            CompoundButtonUtils.setCheckedChangeAction(this.switchView, null, this.biometricSwitchListener);
            CompoundButtonUtils.setCheckedChangeAction(this.secondSwitchView, null, this.extraProtectionSwitchListener);
            SpinnerBindings.bind(this.spinnerView, null, null, this.spinnerListener);
        }
        if ((dirtyFlagsSnapshot & ((long) 28)) != 0) {
            // On a full rebind this runs after the listeners have been attached in the same pass.
            CompoundButtonUtils.setCheckedSilently(this.switchView, biometricSwitchChecked);
        }
        if ((dirtyFlagsSnapshot & ((long) 26)) != 0) {
            CompoundButtonUtils.setCheckedSilently(this.secondSwitchView, extraProtectionSwitchChecked);
        }
        // Runs after setupDescriptiveSpinner in the same pass whenever the view model changed, so
        // the position is applied to the options just set.
        if ((dirtyFlagsSnapshot & ((long) 25)) != 0) {
            SpinnerBindings.setSelectionIfChanged(this.spinnerView, selectedDelayPosition);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlagsLocal != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlagsLocal = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object obj = object;
        if (localFieldId == 0) {
            LiveCookie liveData = (LiveCookie) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlagsLocal |= 1;
            }
            return true;
        } else if (localFieldId == 1) {
            LiveCookie liveData2 = (LiveCookie) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlagsLocal |= 2;
            }
            return true;
        } else if (localFieldId != 2) {
            return false;
        } else {
            LiveCookie liveData3 = (LiveCookie) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlagsLocal |= 4;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Variable id 24 is the view model's id, the same one passed to notifyPropertyChanged in
        // setViewModel; other ids are rejected.
        if (24 != variableId) {
            return false;
        }
        setViewModel((PinSettingsState) object);
        return true;
    }

    @Override
    public void setViewModel(PinSettingsState viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings(), so a new view model refreshes all values and
            // re-registers all three live data fields.
            this.mDirtyFlagsLocal |= 8;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
