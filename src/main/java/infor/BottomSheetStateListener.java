/*
 * Stores a bottom sheet behavior and an expanded flag as a ViewCommands.Command, adding no methods
 * of its own.
 */
package infor;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener implements ViewCommands.Command {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetStateListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.expanded = z;
    }
}
