package infor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A dialog that shows one message under its title, such as the reconnecting screen.
 */
public abstract class BaseFragment3 extends BaseDialogFragment {
    public TextView messageView;

    /** Whether the user may close the dialog with back or a touch outside it. */
    public void setDismissible(boolean dismissible) {
        this.setCancelable(dismissible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.messageView = new TextView(inflater.getContext());
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        this.messageView.setPadding(padding, padding, padding, padding);
        return this.wrapInContainer(inflater, container, false, this.messageView);
    }
}
