package infor;

import com.branerix.Dashboards.R;

public class AddCommentTitle extends RangeItem {
    /**
     * drawingLayer is not kept; only the indices reach the base class.
     */
    public AddCommentTitle(DrawingLayer drawingLayer, int groupIndex, int childIndex) {
        super(groupIndex, childIndex);
    }

    @Override
    public String getText() {
        return AppUtils.getStringResource(R.string.share_annotation_add_comment);
    }
}
