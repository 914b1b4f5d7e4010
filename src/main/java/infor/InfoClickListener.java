package infor;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * An info icon of the additional data protection screen: a tap shows its tooltip below the icon
 * inside the tooltip's container (gone again after tooltip.offsetY ms); a tap while it shows hides
 * it.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final InfoFragment fragment;
    public final TooltipController presenter;
    public final Tooltip tooltip;
    public TooltipView shown;

    public InfoClickListener(InfoFragment fragment, TooltipController presenter, Tooltip tooltip) {
        this.fragment = fragment;
        this.presenter = presenter;
        this.tooltip = tooltip;
    }

    @Override
    public void onClick(View v) {
        TooltipView current = shown;
        shown = null;
        if (current != null && !(current instanceof DelayedViewAttacher && ((DelayedViewAttacher) current).dismissed)) {
            current.dismiss();
            return;
        }
        // Below the icon, in the container's coordinates.
        Rect bounds = new Rect();
        tooltip.anchorView.getDrawingRect(bounds);
        tooltip.container.offsetDescendantRectToMyCoords(tooltip.anchorView, bounds);
        tooltip.anchor = new Point(bounds.left, bounds.bottom);
        shown = presenter.create(tooltip);
        shown.scheduleShow(null, tooltip.offsetY);
    }
}
