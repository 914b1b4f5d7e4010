/*
 * Handles a dialog button click in one of six ways, chosen by kind. Each constructor fixes kind
 * and stores three values in untyped slots, and onClick casts them back to the types that
 * constructor took. The actions are requesting the camera permission, saving a dashboard,
 * cancelling a tracked download, sizing a dashboard to its container, and passing an entered
 * password to SilentLogonManager or OfflineManager.
 */
package infor;

import android.content.DialogInterface;
import android.widget.EditText;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.DashboardLoadCallback;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.PropertyChange;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Set by the constructor: 0 permission, 1 save, 2 download cancel, 3 resize, 4 silent logon, 5
     * offline; the casts in onClick rely on that pairing.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                {
                    Integer requestCode = (Integer) this.first;
                    PermissionSource source = (PermissionSource) this.second;
                    androidx.activity.result.ActivityResultLauncher<String> callback = (androidx.activity.result.ActivityResultLauncher<String>) this.third;
                    // The source must be non-null even when only the launcher is used.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$source");
                    // With a request code, the CAMERA permission is requested from the source.
                    // Without one, the scanner's permission launcher asks for it.
                    if (requestCode != null) {
                        int code = requestCode;
                        source.requestPermissions(new String[]{"android.permission.CAMERA"}, code);
                    } else {
                        // With neither a request code nor a launcher, the click requests nothing.
                        if (callback != null) {
                            callback.launch("android.permission.CAMERA");
                        }
                    }
                    return;
                }
            case 1:
                {
                    TaskCallback callback = (TaskCallback) this.first;
                    Dashboard dashboard = (Dashboard) this.second;
                    Callback<ShareLinkResult> listener = (Callback<ShareLinkResult>) this.third;
                    // The callback must be non-null before the dialog is dismissed and the save
                    // starts.
                    Objects.requireNonNull(callback);
                    dialog.dismiss();
                    // The DashboardLoadCallback is given the callback, dashboard and listener, so
                    // the save result is handled there and not in this click.
                    dashboard.saveDashboard(new Dashboard.SaveRequest(1, null, false), new DashboardLoadCallback(callback, dashboard, listener));
                    return;
                }
            case 2:
                {
                    String item = (String) this.first;
                    FileCallback listener = (FileCallback) this.second;
                    Cancellable job = (Cancellable) this.third;
                    Map<String, Cancelable> downloads = DownloadTracker.activeDownloads;
                    dialog.dismiss();
                    // A null job is skipped, but the download's map entry is still removed.
                    if (job != null) {
                        job.cancel();
                    }
                    ((HashMap) DownloadTracker.activeDownloads).remove(item);
                    // The listener, when given, is told that the download was cancelled.
                    if (listener != null) {
                        listener.onCancelled();
                    }
                    return;
                }
            case 3:
                {
                    DashboardFragment owner = (DashboardFragment) this.first;
                    PropertyChange resizeType = (PropertyChange) this.second;
                    ContainerResizeInfo info = (ContainerResizeInfo) this.third;
                    int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                    Objects.requireNonNull(owner);
                    // Target 1 changes the horizontal size and any other target the vertical size.
                    // For example, with target 1, an EXACT horizontal layout and a containerWidth
                    // of 800, width becomes 800; with any other horizontal layout, maxWidth
                    // becomes 800 instead.
                    if (resizeType.target == 1) {
                        Dashboard dashboard2 = owner.dashboard;
                        if (dashboard2.horizontalLayout == Dashboard.LayoutType.EXACT) {
                            dashboard2.width = info.containerWidth;
                        } else {
                            dashboard2.maxWidth = info.containerWidth;
                        }
                    } else {
                        Dashboard dashboard3 = owner.dashboard;
                        if (dashboard3.verticalLayout == Dashboard.LayoutType.EXACT) {
                            dashboard3.height = info.containerHeight;
                        } else {
                            dashboard3.maxHeight = info.containerHeight;
                        }
                    }
                    // The dialog closes before listeners hear of the LAYOUT change, so the new
                    // size is already set when they run.
                    dialog.dismiss();
                    owner.notifyPropertiesChanged(owner.dashboard, PropertyChange.ChangeType.LAYOUT);
                    return;
                }
            case 4:
                {
                    SilentLogonManager owner2 = (SilentLogonManager) this.first;
                    EditText editText = (EditText) this.second;
                    AlertBuilder dialogBuilder = (AlertBuilder) this.third;
                    SilentLogonManager silentLogonManager = SilentLogonManager.instance;
                    // The field and the dialog builder are handed on, so reading and checking the
                    // password happen in SilentLogonManager.
                    owner2.onPasswordEntered(editText, dialogBuilder);
                    return;
                }
            default:
                {
                    OfflineManager owner3 = (OfflineManager) this.first;
                    EditText editText2 = (EditText) this.second;
                    AlertBuilder dialogBuilder2 = (AlertBuilder) this.third;
                    OfflineManager offlineManager = OfflineManager.instance;
                    // Same hand-off as kind 4, but to OfflineManager.submitPassword.
                    owner3.submitPassword(editText2, dialogBuilder2);
                    return;
                }
        }
    }

    public DialogClickHandler(TaskCallback owner, Dashboard dashboard2, Callback<ShareLinkResult> observer) {
        this.kind = 1;
        this.first = owner;
        this.second = dashboard2;
        this.third = observer;
    }
    
    public DialogClickHandler(Integer requestCode, PermissionSource owner, androidx.activity.result.ActivityResultLauncher<String> listener) {
        this.kind = 0;
        this.first = requestCode;
        this.second = owner;
        this.third = listener;
    }
    
    public DialogClickHandler(DashboardFragment owner, PropertyChange resizeType, ContainerResizeInfo info) {
        this.kind = 3;
        this.first = owner;
        this.second = resizeType;
        this.third = info;
    }
    
    public DialogClickHandler(SilentLogonManager owner2, EditText editText, AlertBuilder dialogBuilder) {
        this.kind = 4;
        this.first = owner2;
        this.second = editText;
        this.third = dialogBuilder;
    }
    
    public DialogClickHandler(OfflineManager owner3, EditText editText2, AlertBuilder dialogBuilder2) {
        this.kind = 5;
        this.first = owner3;
        this.second = editText2;
        this.third = dialogBuilder2;
    }
    
    /**
     * Kind 2: item is the key used in DownloadTracker.activeDownloads; the listener and job may be
     * null.
     */
    public DialogClickHandler(String item, FileCallback listener, Cancellable job) {
        this.kind = 2;
        this.first = item;
        this.second = listener;
        this.third = job;
    }
}
