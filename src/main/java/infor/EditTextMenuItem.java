package infor;

import android.view.View;

import com.branerix.Dashboards.R;

/** The note's "edit text" entry (opens the comment dialog). */
public class EditTextMenuItem extends ContextMenuItem {
    public EditTextMenuItem(View owner, int index, int iconRes) {
        super(index, iconRes);
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringResource(R.string.share_annotation_edit_text);
    }
}
