package infor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * Starts the activity of the request when a dialog button is clicked.
 */
public abstract class StartActivityOnClickListener implements DialogInterface.OnClickListener {

    /**
     * Subclasses must be ActivityIntentRequest, or these casts throw ClassCastException. A null
     * intent only dismisses the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = ((ActivityIntentRequest) this).intent;
            if (intent != null) {
                ((ActivityIntentRequest) this).activity.startActivityForResult(intent, ((ActivityIntentRequest) this).requestCode);
            }
        } catch (ActivityNotFoundException ex) {
            Log.w("StartActivityOnClickListener", "No activity found to handle the request intent", ex);
            // emulator check; the result is not used
            Build.FINGERPRINT.contains("generic");
        } finally {
            // Runs on every path, including when no activity handles the intent.
            dialog.dismiss();
        }
    }
}
