package infor;

import com.branerix.Dashboards.R;

/** The "add comment" entry of a drawing's context menu. */
public class AddCommentTitle extends ContextMenuItem {
    /**
     * drawingLayer is not kept; only the index and the icon reach the base class.
     */
    public AddCommentTitle(DrawingLayer drawingLayer, int index, int iconRes) {
        super(index, iconRes);
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringResource(R.string.share_annotation_add_comment);
    }
}
