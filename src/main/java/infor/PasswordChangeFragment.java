/*
 * Lets the user change their password using old, new and re-entered fields, which share one
 * PasswordTextWatcher. submit runs validateInputs and compares the new entries as char arrays. It
 * then either hands the pair straight to the listener (localOnly) or posts it to the
 * change-password endpoint and reacts to the outcome in an anonymous TaskCallback. setSubmitting
 * swaps the button label for a progress bar while work runs, and the nested
 * PasswordRestrictionsFragment shows the password policy as disabled rows.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.ui_components.ValidationEditText;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PasswordChangeFragment extends BaseFragment {
    public static final int UNSET;
    public Button changeButton;
    /**
     * When true, submit skips the server and passes the passwords to the listener directly.
     */
    public boolean localOnly = false;
    /**
     * May be null. Every use is null-checked and then cast to BackendRequestTask, so any other
     * implementation fails with ClassCastException.
     */
    public PasswordChangeListener listener;
    public ValidationEditText newPasswordField;
    public ValidationEditText oldPasswordField;
    public ProgressBar progressBar;
    public ValidationEditText reenterPasswordField;
    public ProgressBar restrictionsProgress;
    /**
     * Stays null when the server info fails isSupported(7); every access checks for null.
     */
    public ImageView restrictionsInfoIcon;
    public TextView usernameView;
    /**
     * Optional message shown in validityMessage whenever the inputs pass validation; null hides
     * the message instead.
     */
    public String validityText;
    public TextView validityMessage;

    /**
     * Read-only page listing the password policy, with numeric limits as row descriptions and rule
     * flags as checked rows.
     */
    public static class PasswordRestrictionsFragment extends BaseFragment {
        /**
         * Read once, when the fragment is constructed, from the session's dashboard settings, so
         * those settings must already exist; onCreateView displays this object's fields.
         */
        public final PasswordPolicy restrictions = SessionManager.getInstance().dashboardState.settings.owner;
        public CUIRowItem allowUsernameRow;
        public CUIRowItem caseSensitiveRow;
        public CUIRowItem maxHistoryRow;
        public CUIRowItem maxLengthRow;
        public CUIRowItem maxRepeatRow;
        public CUIRowItem minLengthRow;
        public CUIRowItem requireLowerRow;
        public CUIRowItem requireNumberRow;
        public CUIRowItem requireSpecialRow;
        public CUIRowItem requireUpperRow;

        @Override
        public String getTitle(Context context) {
            return context.getString(com.branerix.Dashboards.R.string.changepass_restrictions);
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate = layoutInflater.inflate(com.branerix.Dashboards.R.layout.password_restrictions_fragment, viewGroup, false);
            this.minLengthRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.minimum_length);
            this.maxLengthRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.maximum_length);
            this.maxRepeatRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.maximum_repeat);
            this.maxHistoryRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.maximum_history);
            this.caseSensitiveRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.case_sensitive);
            this.allowUsernameRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.allow_username);
            this.requireLowerRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.require_lower_case);
            this.requireUpperRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.require_upper_case);
            this.requireNumberRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.require_number);
            this.requireSpecialRow = (CUIRowItem) inflate.findViewById(com.branerix.Dashboards.R.id.require_special);
            // Every row must exist in the layout; a missing row ends in AssertionError rather than
            // a later NullPointerException.
            if (this.minLengthRow == null || this.maxLengthRow == null || this.maxRepeatRow == null || this.maxHistoryRow == null || this.caseSensitiveRow == null || this.allowUsernameRow == null || this.requireLowerRow == null || this.requireUpperRow == null || this.requireNumberRow == null || this.requireSpecialRow == null) {
                throw new AssertionError("Password restrictions fragment has invalid layout");
            }
            PasswordPolicy policy = this.restrictions;
            this.minLengthRow.setDescription(String.valueOf(policy.minLength));
            this.maxLengthRow.setDescription(String.valueOf(policy.maxLength));
            this.maxRepeatRow.setDescription(String.valueOf(policy.maxRepeat));
            this.maxHistoryRow.setDescription(String.valueOf(policy.maxHistory));
            this.caseSensitiveRow.setChecked(policy.caseSensitive);
            this.allowUsernameRow.setChecked(policy.allowUsername);
            this.requireLowerRow.setChecked(policy.requireLowerCase);
            this.requireUpperRow.setChecked(policy.requireUpperCase);
            this.requireNumberRow.setChecked(policy.requireNumber);
            this.requireSpecialRow.setChecked(policy.requireSpecial);
            // All rows are disabled so the policy is shown read-only.
            this.minLengthRow.setEnabled(false);
            this.maxLengthRow.setEnabled(false);
            this.maxRepeatRow.setEnabled(false);
            this.maxHistoryRow.setEnabled(false);
            this.caseSensitiveRow.setEnabled(false);
            this.allowUsernameRow.setEnabled(false);
            this.requireLowerRow.setEnabled(false);
            this.requireUpperRow.setEnabled(false);
            this.requireNumberRow.setEnabled(false);
            this.requireSpecialRow.setEnabled(false);
            return inflate;
        }
    }

    public interface PasswordChangeListener {
        /** The user changed the password from the old to the new one. */
        void upload(char[] oldPassword, char[] newPassword);
    }

    static {
        UNSET = 0;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(com.branerix.Dashboards.R.string.toolbar_settings_change_password);
    }

    /**
     * true blanks and disables the button and makes progressBar VISIBLE; false restores the label,
     * re-enables the button and hides progressBar with GONE.
     */
    public final void setSubmitting(boolean z) {
        if (z) {
            this.changeButton.setText("");
            this.changeButton.setEnabled(false);
            this.progressBar.setVisibility(0);
            return;
        }
        this.changeButton.setText(com.branerix.Dashboards.R.string.toolbar_settings_change_password);
        this.changeButton.setEnabled(true);
        this.progressBar.setVisibility(8);
    }

    /**
     * Does nothing when validateInputs fails. Otherwise it reads the three fields as char arrays.
     * If the new entry equals the re-entry, it marks the form as submitting and then either hands
     * the pair to the listener and pops the host (localOnly) or sends a change-password request. A
     * mismatch shows a general-error alert instead.
     */
    public final void submit() {
        if (validateInputs()) {
            char[] textChars = AppUtils.getTextChars(this.oldPasswordField);
            char[] textChars2 = AppUtils.getTextChars(this.newPasswordField);
            // Compares the char arrays with Arrays.equals, so this check does not turn the
            // passwords into Strings.
            if (Arrays.equals(textChars2, AppUtils.getTextChars(this.reenterPasswordField))) {
                setSubmitting(true);
                // On this path the submitting state is left on while the host is asked to pop
                // back.
                if (this.localOnly) {
                    PasswordChangeListener passwordChangeListener = this.listener;
                    if (passwordChangeListener != null) {
                        ((BackendRequestTask) passwordChangeListener).upload(textChars, textChars2);
                    }
                    BaseDialogFragment baseDialogFragment = this.host;
                    if (baseDialogFragment != null) {
                        baseDialogFragment.tryPopBack();
                    }
                } else {
                    // Every outcome first resets the submitting state. Cancel and error then tell
                    // the listener's presenter the change was cancelled, while success pops the
                    // host and forwards the captured char arrays to the listener.
                    TaskCallback<Object> callback = new TaskCallback<Object>() {
                        @Override
                        public void onCancelled() {
                            int i = PasswordChangeFragment.UNSET;
                            PasswordChangeFragment.this.setSubmitting(false);
                            PasswordChangeListener passwordChangeListener = PasswordChangeFragment.this.listener;
                            if (passwordChangeListener != null) {
                                ((BackendRequestTask) passwordChangeListener).presenter.notifyCancelled();
                            }
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            int i = PasswordChangeFragment.UNSET;
                            PasswordChangeFragment.this.setSubmitting(false);
                            PasswordChangeFragment passwordChangeFragment = PasswordChangeFragment.this;
                            // The alert shows the error's title and details with a single dismiss
                            // button.
                            AlertBuilder alertBuilder = new AlertBuilder(passwordChangeFragment.getActivity(), apiError.title, apiError.getDetails());
                            alertBuilder.setPositiveButton(android.R.string.yes, DialogClickListener3.DISMISS_WITH_NOTIFY);
                            alertBuilder.show();
                            PasswordChangeListener passwordChangeListener = PasswordChangeFragment.this.listener;
                            if (passwordChangeListener != null) {
                                ((BackendRequestTask) passwordChangeListener).presenter.notifyCancelled();
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            int i = PasswordChangeFragment.UNSET;
                            PasswordChangeFragment.this.setSubmitting(false);
                            AppUtils.showToast(com.branerix.Dashboards.R.string.changepass_successful, 1);
                            BaseDialogFragment baseDialogFragment = PasswordChangeFragment.this.host;
                            if (baseDialogFragment != null) {
                                baseDialogFragment.tryPopBack();
                            }
                            // The listener is told only after the server accepted the change,
                            // using the arrays read before the request.
                            PasswordChangeListener passwordChangeListener = PasswordChangeFragment.this.listener;
                            if (passwordChangeListener != null) {
                                ((BackendRequestTask) passwordChangeListener).upload(textChars, textChars2);
                            }
                        }
                    };
                    Map<String, List<BitmapCallback>> map = BackendCommunicator.pendingImageCallbacks;
                    ParamMap paramMap = new ParamMap();
                    // The passwords become Strings only here, as parameters of the request body
                    // built from the ParamMap's text form.
                    paramMap.put("oldPassword", BackendCommunicator.charsToString(textChars));
                    paramMap.put("newPassword", BackendCommunicator.charsToString(textChars2));
                    // Builds the URL from the CHANGE_PASSWORD endpoint template and runs the
                    // request at once; callback receives its outcome.
                    SessionManager.getInstance().createServiceRequest(UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CHANGE_PASSWORD)), paramMap.toString(), callback).execute();
                    return;
                }
                return;
            }
            // Reached when the new and re-entered passwords differ as char arrays.
            AlertBuilder alertBuilder = new AlertBuilder(getActivity(), AppUtils.getStringResource(com.branerix.Dashboards.R.string.general_error), AppUtils.getStringResource(com.branerix.Dashboards.R.string.changepass_donotmatch));
            alertBuilder.setPositiveButton(android.R.string.yes, DialogClickListener3.DISMISS_WITH_NOTIFY);
            alertBuilder.show();
        }
    }

    /**
     * Checks the three fields and updates their valid marks, the message and the button. If all
     * three are equal, such as "abc" in each, it fails with the not-changed message on the new
     * field. If the new entry and the re-entry differ, it fails with the do-not-match message on
     * the re-entry. Otherwise every field is marked valid, the button is enabled, and validityText
     * is shown or the message hidden with GONE.
     */
    public final boolean validateInputs() {
        String text = AppUtils.getText(this.newPasswordField, false);
        String text2 = AppUtils.getText(this.reenterPasswordField, false);
        if (text.equals(text2) && text.equals(AppUtils.getText(this.oldPasswordField, false))) {
            showValidityMessage(AppUtils.getStringResource(com.branerix.Dashboards.R.string.changepass_notchanged));
            this.newPasswordField.setValid(false);
            this.changeButton.setEnabled(false);
            return false;
        } else if (!text.equals(text2)) {
            showValidityMessage(AppUtils.getStringResource(com.branerix.Dashboards.R.string.changepass_donotmatch));
            this.reenterPasswordField.setValid(false);
            this.changeButton.setEnabled(false);
            return false;
        } else {
            if (this.validityText != null) {
                showValidityMessage(this.validityText);
            } else {
                this.validityMessage.setVisibility(8);
            }
            this.oldPasswordField.setValid(true);
            this.newPasswordField.setValid(true);
            this.reenterPasswordField.setValid(true);
            this.changeButton.setEnabled(true);
            return true;
        }
    }

    /**
     * true makes restrictionsProgress VISIBLE and the info icon INVISIBLE (4); false does the
     * reverse. Only the icon is null-checked, so restrictionsProgress must have been found in
     * onCreateView first.
     */
    public final void setRestrictionsLoading(boolean z) {
        int i = 0;
        int i2 = z ? 0 : 4;
        if (z) {
            i = 4;
        }
        ImageView imageView = this.restrictionsInfoIcon;
        if (imageView != null) {
            imageView.setVisibility(i);
        }
        this.restrictionsProgress.setVisibility(i2);
    }

    /**
     * Sets the text and makes the message VISIBLE; nothing here hides it again.
     */
    public final void showValidityMessage(String str) {
        this.validityMessage.setText(str);
        this.validityMessage.setVisibility(0);
    }

    /**
     * Inflates the form and keeps references to its views. The restrictions icon is kept only when
     * the current server's info passes isSupported(7); otherwise it is hidden with GONE and
     * restrictionsInfoIcon stays null. Requires a current server in the session.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.branerix.Dashboards.R.layout.change_password_dialog_fragment, viewGroup, false);
        this.usernameView = (TextView) inflate.findViewById(com.branerix.Dashboards.R.id.changepass_username);
        this.oldPasswordField = (ValidationEditText) inflate.findViewById(com.branerix.Dashboards.R.id.changepass_oldpass);
        this.newPasswordField = (ValidationEditText) inflate.findViewById(com.branerix.Dashboards.R.id.changepass_newpass);
        this.reenterPasswordField = (ValidationEditText) inflate.findViewById(com.branerix.Dashboards.R.id.changepass_reenter);
        this.changeButton = (Button) inflate.findViewById(com.branerix.Dashboards.R.id.changepass_btn);
        this.progressBar = (ProgressBar) inflate.findViewById(com.branerix.Dashboards.R.id.changepass_progressbar);
        this.validityMessage = (TextView) inflate.findViewById(com.branerix.Dashboards.R.id.validity_msg);
        ImageView imageView = (ImageView) inflate.findViewById(com.branerix.Dashboards.R.id.restrictions_info);
        if (SessionManager.getInstance().dashboardState.currentServer.state.dashboardServerInfo.isSupported(7)) {
            this.restrictionsInfoIcon = imageView;
        } else {
            imageView.setVisibility(8);
        }
        this.restrictionsProgress = (ProgressBar) inflate.findViewById(com.branerix.Dashboards.R.id.restrictions_loading_progress_bar);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String str;
        // Shows the server account's user name, falling back to the settings' display name; if
        // both are missing, the text is set to null.
        SessionData sessionData = SessionManager.getInstance().dashboardState;
        DashboardSettings dashboardSettings = sessionData.settings;
        DashboardServer dashboardServer = sessionData.currentServer;
        if (dashboardServer != null) {
            str = dashboardServer.customValues.userName;
        } else {
            str = null;
        }
        TextView textView = this.usernameView;
        if (str == null && dashboardSettings != null) {
            str = dashboardSettings.displayName;
        }
        textView.setText(str);
        // One watcher instance serves all three password fields.
        PasswordTextWatcher textWatcher = new PasswordTextWatcher(this);
        // PasswordClickListener is built with 0 for the button and 1 for the info icon, so one
        // class serves both.
        this.changeButton.setOnClickListener(new PasswordClickListener(this, 0));
        this.oldPasswordField.addTextChangedListener(textWatcher);
        // Focus moves from old to new to re-entry; the re-entry field's editor action goes to
        // EditorActionListener2.
        this.oldPasswordField.setNextFocusDownId(com.branerix.Dashboards.R.id.changepass_newpass);
        this.newPasswordField.addTextChangedListener(textWatcher);
        this.newPasswordField.setNextFocusDownId(com.branerix.Dashboards.R.id.changepass_reenter);
        this.reenterPasswordField.addTextChangedListener(textWatcher);
        this.reenterPasswordField.setOnEditorActionListener(new EditorActionListener2(this));
        ImageView imageView = this.restrictionsInfoIcon;
        if (imageView != null) {
            imageView.setOnClickListener(new PasswordClickListener(this, 1));
        }
        // Matches the valid branch of validateInputs: the stored validityText is shown, or the
        // message is hidden with GONE.
        if (this.validityText != null) {
            this.validityMessage.setText(this.validityText);
            this.validityMessage.setVisibility(0);
            return;
        }
        this.validityMessage.setVisibility(8);
    }
}
