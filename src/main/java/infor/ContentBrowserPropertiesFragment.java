/*
 * Base dialog for editing a content browser item's name and description. onCreateView inflates the
 * shared layout and binds its views to the public fields that subclasses use; setLoading swaps the
 * submit button for the progress bar while a request runs, and cancelling the dialog cancels the
 * pending task.
 */
package infor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

abstract public class ContentBrowserPropertiesFragment extends BaseDialogFragment {

    public EditText nameEdit;

    public EditText descriptionEdit;

    public Button submitButton;

    public TextView createdHeader;

    public TextView descriptionHeader;

    public ProgressBar progressBar;

    // Pending request, cancelled when the dialog is cancelled.
    public Cancelable pendingTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_browser_properties, container, false);

        nameEdit = view.findViewById(R.id.cb_name);
        descriptionEdit = view.findViewById(R.id.cb_description);
        createdHeader = view.findViewById(R.id.cb_created_header);
        descriptionHeader = view.findViewById(R.id.cb_description_header);
        submitButton = view.findViewById(R.id.submit_button);
        progressBar = view.findViewById(R.id.progress_bar);

        // The subclass's getLayoutId() value is what gets passed as the title resource.
        setTitleRes(getLayoutId());

        return view;
    }

    public void setLoading(boolean loading) {
        // Does nothing unless ApplicationState reports the fragment alive, so a late callback does
        // not touch views of a finished fragment.
        if (ApplicationState.isFragmentAlive(this)) {
            if (loading) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift while loading.
                submitButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public abstract int getLayoutId();

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (pendingTask != null) {
            pendingTask.cancel();
            // Cleared so a later cancel does not cancel the same task again.
            pendingTask = null;
        }
    }
}
