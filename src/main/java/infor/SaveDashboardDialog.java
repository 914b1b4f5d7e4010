/*
 * Dialog that saves a dashboard under a name into a chosen folder, switching between a nested name
 * form and a folder picker. The pendingSave flag and the save button label show which one is up.
 * While the picker is up, the button confirms the folder. Otherwise the button validates the form,
 * asks before overwriting a selected existing dashboard, and calls saveDashboard. saveDashboard
 * either duplicates the dashboard through the backend or moves and saves the existing one,
 * depending on SaveModeResolver. pendingCall holds the running request so cancelling can reach it,
 * and callback receives the final outcome.
 */
package infor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.content.browser.node.CBDashboardNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDashboardDialog extends SaveDialog {
    public static final int MODE_NONE = 0;
    /**
     * The running backend request. Each save step replaces it, so cancelTasks and onCancel reach
     * the latest one.
     */
    public Cancellable pendingCall;
    /**
     * True while the folder picker is shown; it makes the save button confirm the folder instead
     * of saving.
     */
    public boolean pendingSave;
    /**
     * Holds the save type, which SaveModeResolver reads, and receives the target dashboard id when
     * an existing dashboard is overwritten.
     */
    public Dashboard.SaveRequest saveRequest;
    public Dashboard target;
    /**
     * The nested name form. It holds the chosen folder, the selected existing item, the names and
     * the validator.
     */
    public SaveDashboardFragment viewModel;
    /**
     * Receives the final success, error or cancellation of the whole save.
     */
    public Callback<JSONObject> callback;
    /**
     * Content connection handed to the folder picker for browsing folders.
     */
    public ContentConnection2 dashboards;

    @Override
    public void resetSaveButton() {
        // Only mode 1 resets the label and the flag; other modes leave the button as it is.
        if (SaveModeResolver.resolve(this.saveRequest.type) == 1) {
            this.saveButton.setText(R.string.general_save);
            this.pendingSave = false;
        }
    }

    @Override
    public void cancelTasks() {
        Cancellable job = this.pendingCall;
        if (job != null) {
            job.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.saveButton.setOnClickListener(new SaveDialogClickListener(this, 0));
        this.viewModel.saveMode = this.saveRequest;
        showNestedFragment(this.viewModel, "save dashboard name", true);
    }

    /** Shows the folder picker in place of the name form; the save button then picks the folder. */
    public void showFolderPicker() {
        NodePicker picker = new NodePicker();
        picker.titleResId = R.string.cui_menu_choose_folder;
        picker.connection = this.dashboards;
        picker.currentNode = this.viewModel.selectedFolder;
        picker.listener = this;
        // nodePicker is kept so that saveAndDismiss and onSaveClicked can read the picked node.
        this.nodePicker = picker;
        this.pendingSave = true;
        this.saveButton.setText(R.string.cui_menu_choose_folder);
        showNestedFragment(picker, "folder picker", true);
    }

    @Override
    public void saveAndDismiss() {
        // Takes the same path as the save button in picker mode: pass the picked node to the form,
        // then return to the form.
        this.viewModel.onFolderSelected(this.nodePicker.currentNode);
        closeFolderPicker();
    }

    /** The folder is picked: the name form shows again, and the save button saves. */
    public void closeFolderPicker() {
        this.pendingSave = false;
        this.saveButton.setText(R.string.general_save);
        tryPopBack();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Cancellable job = this.pendingCall;
        // callback hears of the cancel here only when no request is running or the request's
        // cancel returns false.
        if (!(job != null && job.cancel())) {
            this.callback.onCancelled();
        }
    }

    @Override
    public void onSaveClicked() {
        // A click on a disabled button is ignored.
        if (this.saveButton.isEnabled()) {
            if (this.pendingSave) {
                this.viewModel.onFolderSelected(this.nodePicker.currentNode);
                closeFolderPicker();
            } else if (this.viewModel.validator.isValid()) {
                clearErrors(null);
                Identifier selectedItem = this.viewModel.selectedItem;
                // A selected existing dashboard means an overwrite, so the user confirms first.
                // The yes, no and cancel listeners decide what happens next.
                if (selectedItem != null) {
                    // The message resource is a format string that is filled with the existing
                    // dashboard's name.
                    AlertBuilder dialog = AlertBuilder.createWithMessage(getActivity(), R.string.edit_replace_existing_dashboard_title, String.format(AppUtils.getStringResource(Integer.valueOf(R.string.edit_replace_existing_dashboard_message)), new Object[]{selectedItem.getName()}));
                    dialog.withPositiveButton(R.string.general_yes, new ReplaceConfirmListener(this, 0));
                    dialog.withNegativeButton(R.string.general_no, new ReplaceConfirmListener(this, 1));
                    dialog.withCancelListener(new DismissCancelListener(this));
                    dialog.show();
                    return;
                }
                saveDashboard();
            }
        }
    }

    public final void saveDashboard() {
        // A selected existing item becomes both the overwrite target and the parent. With no
        // selected item, the folder serves as the parent.
        ContentBrowserNode parent = this.viewModel.selectedItem;
        ContentBrowserNode folder = this.viewModel.selectedFolder;
        if (parent != null) {
            this.saveRequest.dashboardIdTo = parent.getGuid();
        } else {
            parent = folder;
        }
        // Without a selected folder nothing happens, and no request starts.
        if (folder != null) {
            Identifier dashboard = this.viewModel.dashboard;
            // Any mode other than 1 duplicates the dashboard with the form's name, unique name and
            // trimmed description. Mode 1 saves the existing dashboard into the folder.
            if (SaveModeResolver.resolve(this.saveRequest.type) != 1) {
                String name = this.viewModel.getDashboardName();
                String uniqueName = this.viewModel.getUniqueName();
                EditText editText = this.viewModel.descriptionRow.getEditText();
                // Fails fast if the description row has no EditText.
                Objects.requireNonNull(editText);
                this.pendingCall = dashboard.duplicateItem(name, uniqueName, editText.getText().toString().trim(), folder, parent, true, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        SaveDashboardDialog dialog = SaveDashboardDialog.this;
                        // Records the folder on target, then closes the dialog before the reply is
                        // parsed, so later outcomes reach only callback.
                        dialog.target.node = folder;
                        dialog.dismiss();
                        try {
                            JSONObject jSONObject = (JSONObject) obj;
                            ApplicationState appState = (ApplicationState) SaveDashboardDialog.this.requireActivity().getApplication();
                            SessionData session = appState.dependencyHolder.getSessionData();
                            // The reply's data object becomes a Dashboard tied to the home
                            // content.
                            Dashboard newDash = new Dashboard(jSONObject.getJSONObject("data"), session.homeContent);
                            ContentConnection2 homeContent = session.homeContent;
                            // A matching existing node is updated; when none matches, the new
                            // dashboard is inserted as a child.
                            if (!homeContent.updateNode(newDash)) {
                                homeContent.insertChild(new CBDashboardNode(newDash), true, null);
                            }
                            // Mode 2 adds the copy to recents, reopens the app on it if the
                            // activity is alive, and reports success. Mode 3 closes a resource for
                            // the new and original ids and reports success when that finishes. Any
                            // other mode stops here without calling callback.
                            int saveRequestResolved = SaveModeResolver.resolve(SaveDashboardDialog.this.saveRequest.type);
                            if (saveRequestResolved != 2) {
                                if (saveRequestResolved == 3) {
                                    Callback closeCallback = new Callback<Object>() {
                                        @Override
                                        public void onCancelled() {
                                        }

                                        @Override
                                        public void onSuccess(Object obj) {
                                            SaveDashboardDialog.this.callback.onSuccess(jSONObject);
                                        }

                                        @Override
                                        public void onError(ApiError cloudError) {
                                            // An error while closing still counts as a saved
                                            // dashboard; the error is only shown as a toast.
                                            SaveDashboardDialog.this.callback.onSuccess(jSONObject);
                                            AppUtils.showErrorToast(cloudError);
                                        }
                                    };
                                    Map<String, List<BitmapCallback>> pendingRequests = BackendCommunicator.pendingImageCallbacks;
                                    BackendCommunicator.closeResource(newDash.getGuid(), newDash.originalDashboardId, closeCallback);
                                    return;
                                }
                                return;
                            }
                            session.appPreferences.addToRecent(new CollectionItem(newDash));
                            androidx.fragment.app.FragmentActivity activity = SaveDashboardDialog.this.getActivity();
                            // The reload runs only for a live ApplicationActivity, but success is
                            // reported either way.
                            if (ApplicationState.isActivityAlive(activity) && (activity instanceof ApplicationActivity)) {
                                ApplicationActivity applicationActivity = (ApplicationActivity) activity;
                                ContentConnection2 old = applicationActivity.session.homeContent;
                                applicationActivity.showBusyMessage(newDash.getName());
                                // SaveAsOpenCallback receives the new dashboard together with the
                                // home content that was current before the reload.
                                applicationActivity.reloadWithCallback(null, new SaveAsOpenCallback(applicationActivity, newDash, old));
                            }
                            SaveDashboardDialog.this.callback.onSuccess(jSONObject);
                        } catch (JSONException e) {
                            // A malformed reply is reported through callback by JsonErrors.
                            JsonErrors.reportJsonError(e, SaveDashboardDialog.this.callback);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        // Progress is dismissed before callback hears of the cancel; onError below
                        // follows the same order.
                        SaveDashboardDialog.this.dismissProgress();
                        SaveDashboardDialog.this.callback.onCancelled();
                    }

                    @Override
                    public void onError(ApiError error) {
                        SaveDashboardDialog.this.dismissProgress();
                        SaveDashboardDialog.this.callback.onError(error);
                    }
                });
            } else {
                Dashboard dashboard2 = (Dashboard) dashboard;
                // Mode 1 edits the existing dashboard in place: it sets the new parent folder,
                // name and unique name, then runs the backend save. Listener continues from that
                // answer.
                dashboard2.parentId = folder.getGuid();
                dashboard2.setName(this.viewModel.getDashboardName());
                dashboard2.setUniqueName(this.viewModel.getUniqueName());
                this.pendingCall = BackendCommunicator.saveDashboard(dashboard2, ((ApplicationState) requireActivity().getApplication()).dependencyHolder.getSessionData().homeContent, new Listener(this, folder, dashboard2));
            }
        }
    }

    /**
     * The answer to saving an existing dashboard into the chosen folder; then the dashboard's own
     * save runs, and DashboardCallback finishes it.
     */
    public static class Listener implements Callback {
        public final SaveDashboardDialog dialog;
        /** The chosen folder. */
        public final ContentBrowserNode node;
        /** The dashboard being saved. */
        public final Dashboard dashboard;

        public Listener(SaveDashboardDialog dialog, ContentBrowserNode node, Dashboard dashboard) {
            this.dialog = dialog;
            this.node = node;
            this.dashboard = dashboard;
        }

        @Override
        public void onCancelled() {
            // Same handling as the duplicate path: dismiss progress, then pass the cancel on to
            // callback.
            dialog.dismissProgress();
            dialog.callback.onCancelled();
        }

        @Override
        public void onSuccess(Object obj) {
            JSONObject response = (JSONObject) obj;
            // The second request replaces pendingCall so that a cancel reaches it.
            dialog.pendingCall = dashboard.saveDashboard(dialog.saveRequest, new DashboardCallback(this));
        }

        @Override
        public void onError(ApiError cloudError) {
            dialog.dismissProgress();
            dialog.callback.onError(cloudError);
        }
    }
}
