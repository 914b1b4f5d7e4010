/*
 * One stateless instance also serves as OK, CANCEL and DISMISS, since every button it handles only
 * dismisses the dialog it belongs to, whichever button was tapped.
 */
package infor;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();
    public static final DismissClickListener OK = INSTANCE;
    public static final DismissClickListener CANCEL = INSTANCE;
    public static final DismissClickListener DISMISS = INSTANCE;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
