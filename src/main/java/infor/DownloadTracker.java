/*
 * Starts a file download with a progress dialog and keeps at most one active request per download
 * path in a static map. A new request is built from the path, executed, and stored under the path.
 * The callback removes the entry on success and error, and on cancel while the dialog is showing,
 * so the same path can be downloaded again. A repeated call for a path already in the map starts
 * nothing and returns the stored request.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks downloads to prevent downloading the same file more than once. Once a download
 * completes, fails or is cancelled, that same file can be downloaded again.
 */
public class DownloadTracker {
    /**
     * Keyed by download path, and shared by every call.
     */
    public static Map<String, Cancelable> activeDownloads;

    static {
        activeDownloads = new HashMap<>();
    }

    public static Cancelable startDownload(final String downloadPath, boolean appendError, final FileCallback callback, final Callback<Void> responseCallback) {
        // When the path is already tracked, all setup is skipped and the tracked request is
        // returned at the end.
        if(!activeDownloads.containsKey(downloadPath)) {

            final FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();
            // Returns null and starts nothing when there is no started activity that is still
            // alive.
            if(!ApplicationState.isActivityAlive(activity))
                return null;

            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(AppUtils.getStringResource(R.string.download_progress));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // A null number format hides the numeric counter text, and a maximum of 100 makes
            // onProgress values act as percentages.
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setProgress(0);
            progressDialog.setMax(100);

            final FileCallback mCallback = new FileDownloadJob.ProgressListener() {
                @Override
                public void onSuccess(final File file) {
                    // Removing the entry first lets the same path be requested again even if
                    // showing the alert fails.
                    activeDownloads.remove(downloadPath);
                    progressDialog.dismiss();

                    //show success notification
                    if(ApplicationState.isActivityAlive(activity)) {
                        // The success alert is shown only if the activity is still alive, because
                        // the download can outlive it.
                        AlertBuilder alertBuilder = AlertBuilder.createWithMessage(activity, null,
                                String.format(AppUtils.getString2(Integer.valueOf(R.string.download_complete)), file.getName()));
                        alertBuilder.withOpenButton(R.string.download_open, new DialogActionListener(file, activity, activity, null));
                        alertBuilder.withButton(R.string.general_close, new DialogButtonListener(null, 1));
                        alertBuilder.withCancelListener(new CancelListener2(null, 1));
                        alertBuilder.show();
                    }
                }

                public void onProgress(int downloaded) {
                    progressDialog.setProgress(downloaded);
                }

                @Override
                public void onCancelled() {
                    // The entry is removed and the dialog dismissed only while the dialog is still
                    // showing. The cancel toast is shown in every case.
                    if(progressDialog.isShowing()) {
                        activeDownloads.remove(downloadPath);
                        progressDialog.dismiss();
                    }
                    AppUtils.showToast(R.string.download_cancel, Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(ApiError apiError) {
                    activeDownloads.remove(downloadPath);
                    progressDialog.dismiss();
                    AppUtils.showErrorToast(apiError);
                }
            };

            BackendRequest cancelable;
            try {
                SessionManager session = SessionManager.getInstance();
                URI uri = BackendCommunicator.buildImageUri(downloadPath, 2, appendError);
                cancelable = new BackendRequest(uri, mCallback, 1, session.requestCallback);
                cancelable.execute();
            } catch (URISyntaxException | UnsupportedEncodingException e) {
                // A bad URI or encoding error is reported through onError, which dismisses the
                // dialog that was never shown. The map has no entry yet, so the remove is a no-op,
                // and null is returned.
                mCallback.onError(new ApiError(e));
                cancelable = null;
                return null;
            }


            // Both the dialog's cancel path and its negative button get the same path and request.
            progressDialog.setOnCancelListener(new CancelHandler(downloadPath, null, cancelable));
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.general_cancel), new DialogClickHandler(downloadPath, null, cancelable));
            progressDialog.show();

            // Reaching this line means the try block succeeded, so the request is stored only
            // after execute() and show() have run.
            if(null != cancelable) {
                activeDownloads.put(downloadPath, cancelable);
            }
        }

        return activeDownloads.get(downloadPath);
    }
}
