package infor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetPickerFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DialogShowListener(BottomSheetPickerFragment bottomSheetPickerFragment, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.fragment = bottomSheetPickerFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetPickerFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        if (fragment.isAdded()) {
            float dimension = fragment.getResources().getDimension(Dimens.cui_bottom_sheet_picker_width);
            // A width of zero means the sheet keeps its default layout
            if (dimension != 0.0F) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // The float width is truncated to whole pixels, so 360.7 becomes 360.
                    window.setLayout((int) dimension, -1);
                    // The sheet's first layout, as wide as the screen, may have fixed its width at its maximum (640dp):
                    // it fills the narrower window again, so it lies within it.
                    dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams().width = -1;
                }
            }
        }
    }
}
