package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * A {@link Dashboard} item whose size can be overridden by a given value.
 */
public class OverridableWidthItem extends Dashboard {
    public Integer width;

    public OverridableWidthItem(String href, ContentConnection2 node) {
        super(href, node);
    }

    public OverridableWidthItem(String href, String name, ContentConnection2 node, Integer width) {
        super(href, name, node);
        this.width = width;
    }

    @Override
    public int getMarginSize() {
        // A width from the four-argument constructor replaces the inherited margin size; otherwise
        // it stays null and the parent value applies.
        if (width != null) {
            return width;
        } else {
            return super.getMarginSize();
        }
    }
}
