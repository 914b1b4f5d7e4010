/*
 * A context-menu entry whose title is the change-color string resource; only the index and icon
 * reach the superclass.
 */
package infor;

import com.branerix.Dashboards.R;

public class ChangeColorMenuItem extends ContextMenuItem {
    public ChangeColorMenuItem(android.view.View owner, int index, int iconRes) {
        super(index, iconRes);
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringResource(R.string.share_annotation_change_color);
    }
}
