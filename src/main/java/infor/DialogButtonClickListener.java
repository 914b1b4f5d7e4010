/*
 * One dialog click listener class whose behaviour is chosen by a fixed integer code. Ten shared
 * instances cover codes 0 to 9. Codes 4 and 5 log out and restart the application through
 * ApplicationState. Every other code just dismisses the dialog.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.application_state.ApplicationState;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor. It alone selects the branch in onClick.
     */
    public final int buttonCode;
    public DialogButtonClickListener(int clickType) {
        this.buttonCode = clickType;
    }

    /**
     * The instances hold only their code, so one instance can be attached to any number of
     * dialogs.
     */
    public static final DialogButtonClickListener DISMISS_DEFAULT = new DialogButtonClickListener(0);
    public static final DialogButtonClickListener DISMISS_MH = new DialogButtonClickListener(1);
    public static final DialogButtonClickListener DISMISS_GM = new DialogButtonClickListener(2);
    public static final DialogButtonClickListener DISMISS_ALT_3 = new DialogButtonClickListener(3);
    public static final DialogButtonClickListener DISMISS_ALT_4 = new DialogButtonClickListener(4);

    public static final DialogButtonClickListener DISMISS_ALT_5 = new DialogButtonClickListener(5);
    public static final DialogButtonClickListener DISMISS_ALT_6 = new DialogButtonClickListener(6);
    public static final DialogButtonClickListener DISMISS_ALT_7 = new DialogButtonClickListener(7);
    public static final DialogButtonClickListener DISMISS_ALT_8 = new DialogButtonClickListener(8);
    public static final DialogButtonClickListener DISMISS_ALT_9 = new DialogButtonClickListener(9);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored: the result depends only on buttonCode. Codes outside 0 to
        // 8 fall to the default branch, which dismisses.
        switch (buttonCode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                int flag = BaseOnboardingActivity.DEFAULT_FLAG_MARK;
                dialog.dismiss();
                break;
            case 2:
                int value = CameraAvatarPickerDialog.DEFAULT_ZERO;
                dialog.dismiss();
                break;
            case 3:
                int k = ContentBrowserFragment.INITIAL_POSITION;
                dialog.dismiss();
                break;
            case 4:
                SilentLogonManager manager = SilentLogonManager.instance;
                // This branch calls logOutAndRestart with two nulls and never calls
                // dialog.dismiss().
                ApplicationState.logOutAndRestart(null, null);
                break;
            case 5:
                // Same action as code 4, again with no dismiss call.
                ApplicationState.logOutAndRestart(null, null);
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                int pageIndex = PdfReaderFragment.FIRST_PAGE_INDEX;
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            default:
                int type = SecuritySettingsFragment.DEFAULT_TYPE;
                dialog.dismiss();
                break;
        }
    }
}
