package infor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branerix.Dashboards.R;

/**
 * Dialog with a nested content area (a folder picker or a form), a save button and a progress
 * bar shown while the save runs. Subclasses do the saving.
 */
public abstract class SaveDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public NodePicker nodePicker;
    public Button saveButton;
    public ProgressBar progressBar;
    public TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.save_dialog, container, false);
        saveButton = content.findViewById(R.id.save_dialog_button);
        progressBar = content.findViewById(R.id.save_dialog_progress);
        errorText = content.findViewById(R.id.save_dialog_error);
        return wrapInContainer(inflater, container, false, content);
    }

    @Override
    public int getContentId() {
        return R.id.save_dialog_content;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        cancelTasks();
        super.onCancel(dialog);
    }

    /** The save button was pressed. */
    public void onSaveClicked() {
        performAction();
    }

    /** Does the dialog's work. */
    public void performAction() {
    }

    /** Cancels the requests the dialog started. */
    public void cancelTasks() {
    }

    /** The picked folder changed. */
    public void onSelectionChanged() {
        resetSaveButton();
    }

    public void resetSaveButton() {
    }

    public void saveAndDismiss() {
        dismiss();
    }

    /** Shows the progress of max steps in place of the save button. */
    public void setProgressMax(int max) {
        progressBar.setMax(max);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setEnabled(false);
    }

    public void dismissProgress() {
        progressBar.setVisibility(View.GONE);
        saveButton.setEnabled(true);
    }

    /** Shows an error message under the content; null or empty hides it. */
    public void clearErrors(CharSequence message) {
        errorText.setText(message);
        errorText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
