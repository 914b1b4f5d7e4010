/*
 * Applies a Boolean value to the barcode scanner screen according to the mode fixed at
 * construction. Mode 0 shows or hides the progress frame. Any other mode enables the light icon
 * and attaches a click listener, or disables it.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;

public final class FragmentStateObserver implements ResultCallback2 {

    // 0 = progress frame visibility, anything else = scan button state
    public final int mode;
    public final BarcodeScannerActivity owner;

    public FragmentStateObserver(final BarcodeScannerActivity owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // A value that is not a Boolean throws ClassCastException, and a null value throws
                // NullPointerException when it is unboxed.
                Boolean visible = (Boolean) value;
                FrameLayout progressFrame = this.owner.binding.getProgressBar().getRoot();
                progressFrame.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            }
            default: {
                Boolean enabled = (Boolean) value;
                if (enabled) {
                    this.owner.binding.getLightIcon().setEnabled(true);
                    this.owner.binding.getLightIcon().setOnClickListener(new ViewClickListener(this.owner, 4));
                }
                else {
                    // Only the enabled flag is cleared. The click listener set earlier stays
                    // attached, but a disabled view does not deliver clicks.
                    this.owner.binding.getLightIcon().setEnabled(false);
                }
                return;
            }
        }
    }
}
