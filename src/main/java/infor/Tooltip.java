/*
 * Mutable holder for tooltip settings: anchor view or point, container, bounds, text, placement,
 * style, offsets and timing. The constructor sets nothing, so every reference field starts null
 * until assigned.
 */
package infor;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class Tooltip {
    public View anchorView;
    public ViewGroup container;
    public Placement position;
    public Style style;
    public Point anchor;
    public Rect bounds;
    public String text;
    public Integer offsetX;
    public Integer offsetY;
    /** Milliseconds before the tooltip shows, and how long it stays (null: the defaults). */
    public Integer delay;
    public Integer duration;

    public Tooltip(kotlin.jvm.internal.DefaultConstructorMarker builder) {
    }

    public enum Style {
        DEFAULT,
        INFO,
        ERROR,
        WARNING
    }

    public enum Placement {
        NORTH(false),
        EAST(true),
        SOUTH(false),
        WEST(true),
        START(true),
        END(true);

        /**
         * True for EAST, WEST, START and END, false for NORTH and SOUTH.
         */
        public boolean horizontal;

        Placement(boolean horizontal) {
            this.horizontal = horizontal;
        }

    }

}
