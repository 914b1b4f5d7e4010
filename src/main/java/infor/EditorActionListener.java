/*
 * Editor-action handler shared by three screens; kind, set by the constructor, picks the behavior.
 * Kind 0 submits a scanner PIN, kind 1 saves a dashboard widget's web URL and kind 2 commits
 * language-settings input. target and argument hold the screen and its text field and are cast
 * back according to kind. Only kind 0 can report the action as consumed; kinds 1 and 2 always
 * return false, so the editor's default handling still runs.
 */
package infor;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int k = this.kind;
        boolean handled = true;
        switch (k) {
            case 0: {
                BarcodeScannerActivity activity = (BarcodeScannerActivity) this.target;
                TextInputEditText binding = (TextInputEditText) this.argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // 6 is EditorInfo.IME_ACTION_DONE. On Done, any open dialog is dismissed and its
                // reference cleared before the typed text is submitted as a PIN.
                if (actionId == 6) {
                    androidx.appcompat.app.AlertDialog delegatingDialog = activity.alertDialog;
                    if (delegatingDialog != null) {
                        delegatingDialog.dismiss();
                    }
                    activity.alertDialog = null;
                    ScannerViewModel barcodeViewModel = activity.viewModel;
                    if (barcodeViewModel != null) {
                        barcodeViewModel.submitPin(String.valueOf(binding.getText()));
                        return handled;
                    }
                    // An unset viewModel raises the Kotlin uninitialized-property error here
                    // instead of returning.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Actions other than Done are left unconsumed.
                handled = false;
                return handled;
            }
            case 1: {
                DashboardFragment dashboard = (DashboardFragment) this.target;
                WidgetFragment widget = (WidgetFragment) this.argument;
                int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                Objects.requireNonNull(dashboard);
                // Saves on an Enter key event (key code 66) or on IME Done. For example, a null
                // keyEvent with actionId 6 still saves, while a null keyEvent with any other
                // action does not.
                if ((keyEvent == null || keyEvent.getKeyCode() != 66) && actionId != 6) {
                    handled = false;
                }
                if (handled) {
                    dashboard.saveWebViewUrl(widget);
                    // Both branches return false, so the event is never marked consumed.
                    return false;
                }
                return false;
            }
            default: {
                LanguageSettingsFragment fragment = (LanguageSettingsFragment) this.target;
                EditText editText = (EditText) this.argument;
                int initMarker = LanguageSettingsFragment.DEFAULT_INDEX;
                Objects.requireNonNull(fragment);
                // Only IME Done commits the text; all other actions do nothing.
                if (actionId != 6) {
                    handled = false;
                }
                if (handled) {
                    fragment.commitInput(editText, true);
                    return false;
                }
                return false;
            }
        }
    }

    /**
     * Each constructor fixes kind to match the types it stores, because onEditorAction casts
     * target and argument by kind.
     */
    public EditorActionListener(DashboardFragment dashboard, WidgetFragment widget) {
        this.kind = 1;
        this.target = dashboard;
        this.argument = widget;
    }

    public EditorActionListener(BarcodeScannerActivity activity, TextInputEditText binding) {
        this.kind = 0;
        this.target = activity;
        this.argument = binding;
    }

    public EditorActionListener(LanguageSettingsFragment fragment, EditText editText) {
        this.kind = 2;
        this.target = fragment;
        this.argument = editText;
    }
}
