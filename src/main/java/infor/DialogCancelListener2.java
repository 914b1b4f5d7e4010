/*
 * Handles a dialog cancel for a BarcodeScannerActivity in one of two ways chosen by kind. Kind 0
 * calls finishIfNoCamera on the owner, and any other kind clears the owner's alertDialog
 * reference.
 */
package infor;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    @Override public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                BarcodeScannerActivity this$0 = owner;
                // Throws before the activity is touched if owner is null.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finishIfNoCamera();
                break;
            default:
                BarcodeScannerActivity this$02 = owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.alertDialog = null;
                break;
        }
    }

    public final int kind;
    public final BarcodeScannerActivity owner;

    public DialogCancelListener2(BarcodeScannerActivity owner, int kind) {

        this.kind = kind;
        this.owner = owner;
    }


}
