package infor;

import android.view.View;

import com.branerix.Dashboards.R;

/** The "delete" entry of a note's or a drawing's context menu. */
public class DeleteMenuItem extends ContextMenuItem {
    public DeleteMenuItem(View owner, int index, int iconRes) {
        super(index, iconRes);
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringResource(R.string.share_annotation_delete);
    }
}
