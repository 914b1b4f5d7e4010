/*
 * Handles checked-state changes from switches on nine different screens. Each constructor stores
 * its target together with a fixed code. onCheckedChanged switches on that code, casts the target
 * back to the matching type, and applies the new state to it. The codes cover select-all in a
 * content browser (1), a permission row (2), layout margins (3), the widget title (4), the PIN
 * lock (5), secure display (6), password saving (7), a network switch (8) and a popup menu
 * checkbox (10, taken by the default branch). Branches 5, 7 and 8 first check a flag on the target
 * and skip the change when it says so.
 */
package infor;

import android.widget.CompoundButton;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.LayoutPropertiesFragment;
import com.branerix.dashboards.dashboard.properties.PropertyChange;

import java.util.List;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set only by the constructors, and it must agree with the class of target, because each
     * branch casts target to a single type. The default branch takes every code outside 1 to 8;
     * among the constructors, only 10 reaches it.
     */
    public final int type;
    public final Object target;

    public CheckedChangeHandler(final PermissionCategoryAdapter target) {
        this.type = 2;
        this.target = target;
    }

    public CheckedChangeHandler(final SecuritySettingsFragment target) {
        this.type = 7;
        this.target = target;
    }

    public CheckedChangeHandler(final ContentBrowserFragment6 target) {
        this.type = 1;
        this.target = target;
    }

    public CheckedChangeHandler(final LayoutPropertiesFragment target) {
        this.type = 3;
        this.target = target;
    }

    public CheckedChangeHandler(final PinSettingsPresenter target) {
        this.type = 5;
        this.target = target;
    }

    public CheckedChangeHandler(final CommunicationNetworkHolder target) {
        this.type = 8;
        this.target = target;
    }

    public CheckedChangeHandler(final GlobalSharedPreferences target) {
        this.type = 6;
        this.target = target;
    }

    public CheckedChangeHandler(final WidgetDisplayPropertiesFragment target) {
        this.type = 4;
        this.target = target;
    }

    public CheckedChangeHandler(final PopupMenuWindow target) {
        this.type = 10;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.type) {
            case 1: {
                final ContentBrowserFragment6 fragment = (ContentBrowserFragment6) this.target;
                // Outside selection mode the select-all switch has no effect.
                if (fragment.selectionMode) {
                    if (isChecked) {
                        final MenuAdapter adapter = fragment.getAdapter();
                        // Checking selects every item, then every row is redrawn so each checkmark
                        // matches; with 5 items, rows 0 to 4 are notified.
                        adapter.selectedItems.addAll(adapter.items);
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    } else {
                        final MenuAdapter adapter = fragment.getAdapter();
                        // Unchecking empties the selection and redraws the same full range.
                        adapter.selectedItems.clear();
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                }
                return;
            }
            case 2:
                final PermissionCategoryAdapter o = (PermissionCategoryAdapter) this.target;
                // The view holder is read from the button's tag, so the tag must be a
                // PermissionViewHolder bound to an item.
                final PermissionItem item = ((PermissionCategoryAdapter.PermissionViewHolder) compoundButton.getTag()).boundItem;
                // The role is updated before the listener is told, so it reads the new state.
                o.selectionState.setPermission(item, isChecked);
                o.onRowChecked.accept(item);
                return;
            case 3: {
                final LayoutPropertiesFragment fragment = (LayoutPropertiesFragment) this.target;
                final Dashboard dashboard = fragment.widgetModel;
                // The margins flag takes the switch state and the model is marked modified. The
                // presenter then gets a layout change for the model, with index 0.
                dashboard.margins = isChecked;
                dashboard.updateModifiedState(true);
                fragment.presenter.onProperties(new PropertyChange(fragment.widgetModel, 0, PropertyChange.ChangeType.LAYOUT));
                return;
            }
            case 4: {
                final WidgetDisplayPropertiesFragment fragment = (WidgetDisplayPropertiesFragment) this.target;
                final WidgetPropertiesFragment listener = fragment.propertyListener;
                // With no listener attached, the title change is dropped and not stored anywhere.
                if (listener != null) {
                    final ValueChange change = new ValueChange(fragment.widget, "showTitle", isChecked);
                    listener.onPropertyChanged(change);
                }
                return;
            }
            case 5:
                final PinSettingsPresenter o2 = (PinSettingsPresenter) this.target;
                // While the presenter is updating its own rows, the toggle is ignored.
                if (!o2.updating) {
                    if (isChecked) {
                        // Turning the PIN on refreshes the presenter and opens a nested PIN screen
                        // in new-PIN mode.
                        o2.refresh();
                        final char[] passcode = ApplicationCollection.INSTANCE.getPasscode();
                        final PinSettingsPresenter.PinSettingsFragment cuipinSettingFragment = new PinSettingsPresenter.PinSettingsFragment();
                        final PinScreenArgs builder = new PinScreenArgs(null);
                        builder.pinState = o2.securityManager.getState();
                        builder.iconResId = R.drawable.app_logo;
                        // The PIN screen can be cancelled only when no passcode is stored. A null
                        // or zero-length array gives true; a stored 4-character passcode gives
                        // false.
                        builder.cancellable = (passcode == null || passcode.length == 0);
                        builder.screenMode = PinScreenArgs.PinScreenMode.SETTING_NEW;
                        // These checks run before the arguments are attached. A null PIN state
                        // throws, and so does a cancel button on a screen that cannot be
                        // cancelled.
                        if (builder.pinState == null) {
                            throw new IllegalStateException("CUIPINState must be set.");
                        }
                        if (builder.showCancelButton && !builder.cancellable) {
                            throw new IllegalStateException("Cancellable must be true if show cancel button is enabled.");
                        }
                        PinScreenFragment.Builder.newInstance(cuipinSettingFragment, builder);
                        // requireArguments throws if newInstance left the fragment without
                        // arguments.
                        cuipinSettingFragment.requireArguments().putInt("Fragment type", 1);
                        o2.host.showNestedFragment(cuipinSettingFragment, "CUIPINScreenFragment", true);
                    }
                    else {
                        // Turning the PIN off only asks for confirmation; OK clears the passcode.
                        o2.refresh();
                        final AlertBuilder alert = AlertBuilder.createDefault();
                        alert.setMessage(R.string.security_pin_unset_alert);
                        alert.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // Clears the passcode (and with it saved passwords and tokens), then
                            // shows the rows in their PIN-off state.
                            ApplicationCollection.INSTANCE.setPasscode(null, com.branerix.dashboards.application_state.ApplicationState.instance);
                            ApplicationCollection.INSTANCE.save();
                            o2.refresh();
                        });
                        // Cancel only dismisses the dialog, so the stored passcode is kept.
                        alert.setNegativeButton(android.R.string.cancel, DialogButtonClickListener.DISMISS_ALT_9);
                        alert.show();
                    }
                }
                return;
            case 6:
                final GlobalSharedPreferences o3 = (GlobalSharedPreferences) this.target;
                // The secure-display flag is stored under a key taken from a string resource;
                // apply writes it without blocking.
                o3.getPreferences().edit().putBoolean(o3.getAppState().getString(R.string.global_pref_secure_display), isChecked).apply();
                return;
            case 7: {
                final SecuritySettingsFragment fragment = (SecuritySettingsFragment) this.target;
                // refreshRows and update set suppressListener while they set this switch
                // themselves, so those changes skip the dialogs below.
                if (!fragment.suppressListener) {
                    final Integer title = R.string.security_save_password;
                    if (!isChecked) {
                        // Before asking for confirmation, the rows are refreshed from the stored
                        // preference. The positive button hands code 0 to
                        // FragmentDialogClickListener.
                        fragment.refreshRows();
                        final AlertBuilder alert = AlertBuilder.createWithTitleIds(title, R.string.security_save_password_disable_warning);
                        alert.setNegativeButton(R.string.general_cancel, DialogButtonClickListener.DISMISS_ALT_9);
                        alert.setPositiveButton(R.string.security_save_password_disable, new FragmentDialogClickListener(fragment, 0));
                        alert.show();
                    } else if (!fragment.pinState.getState().visible) {
                        fragment.refreshRows();
                        final AlertBuilder alert = AlertBuilder.createWithTitleIds(title, R.string.security_save_password_pin_necessary_message);
                        alert.setNegativeButton(R.string.general_cancel, DialogButtonClickListener.DISMISS_ALT_9);
                        alert.setPositiveButton(R.string.security_set_pin, new FragmentDialogClickListener(fragment, 1));
                        alert.show();
                    } else {
                        // With a PIN in place, the preference is written at once and the rows are
                        // refreshed to show it.
                        fragment.session.getRepositoryPreferences().setSaveLastPassword(true);
                        fragment.refreshRows();
                    }
                }
                return;
            }
            case 8: {
                final CommunicationNetworkHolder holder = (CommunicationNetworkHolder) this.target;
                // Changes arriving while holder.listenersEnabled is false are ignored.
                if (holder.listenersEnabled) {
                    final WidgetState setting = holder.network;
                    setting.active = isChecked;
                    // active and dirty are written before the callback, so refreshSwitchAll sees
                    // the edited network.
                    setting.dirty = true;
                    // The spinner's enabled state follows the switch, and a fresh tag object
                    // replaces the old one.
                    holder.widgetSpinner.setEnabled(isChecked);
                    holder.widgetSpinner.setTag(new Object());
                    holder.updateEnabled(isChecked);
                    holder.listener.refreshSwitchAll();
                }
                return;
            }
            default: {
                final PopupMenuWindow popup = (PopupMenuWindow) this.target;
                // The button tag must be an Integer index into the topmost menu, which is the last
                // entry of menuLevels. An empty list throws.
                final int index = (Integer) compoundButton.getTag();
                final List<PopupMenuWindow.MenuItem2[]> menuLevels = popup.menuLevels;
                popup.toggleCheckbox(menuLevels.get(menuLevels.size() - 1)[index], false);
                return;
            }
        }
    }
}
