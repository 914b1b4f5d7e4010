/*
 * One listener class serves several dialog buttons of the barcode scanner activity and picks its
 * behaviour from the action code given at construction. Code 0 opens the gallery picker. Code 1
 * dismisses the dialog and finishes if there is no camera. Code 2 dismisses the dialog and clears
 * the stored alert. Code 3 requests read-storage permission. Any other code opens this app's
 * system details page.
 */
package infor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /** Cancels the dialog whose button was pressed. */
    public static final DialogInterface.OnClickListener CANCEL = (dialog, which) -> dialog.cancel();

    /**
     * Chooses the branch in onClick. Any value outside 0 to 3 falls through to the settings
     * branch.
     */
    public final int action;
    public final BarcodeScannerActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0:
                BarcodeScannerActivity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.pickImageFromGallery();
                return;
            case 1:
                host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                dialog.dismiss();
                host.finishIfNoCamera();
                return;
            case 2:
                host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                dialog.dismiss();
                // Clearing the reference after dismissing leaves the activity holding no dialog
                // that has already been closed.
                host.alertDialog = null;
                return;
            case 3:
                host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                return;
            default:
                Activity settingsHost = this.activity;
                Intrinsics.checkNotNullParameter(settingsHost, "this$0");
                // The package: data URI, built with this app's package name, selects which app's
                // details page the settings screen opens.
                settingsHost.startActivity((new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.parse("package:" + settingsHost.getPackageName())));
        }
    }

    public DialogClickListener(BarcodeScannerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
