package infor;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert dialogs the app has open (AlertBuilder registers each one it shows), so the offline
 * flow can close them all at once when the connection state changes.
 */
public final class DialogUtils {
    private static final List<Dialog> openDialogs = new ArrayList<>();

    public static synchronized void add(Dialog dialog) {
        openDialogs.add(dialog);
    }

    /** Closes every registered dialog that is still showing, on the UI thread. */
    public static synchronized void clearDialogs() {
        final List<Dialog> dialogs = new ArrayList<>(openDialogs);
        openDialogs.clear();
        AppUtils.runOnUiThread(() -> {
            for (Dialog dialog : dialogs) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static void closeAll() {
        clearDialogs();
    }
}
