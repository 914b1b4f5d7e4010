package infor;

import android.view.View;

/**
 * Moves a view so that it sits at the given offsets from its layout position.
 */
public class ViewOffsetHelper {

    public final View view;

    public int layoutTop;
    public int layoutLeft;

    public int offsetTop;
    public int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * layoutTop and layoutLeft must hold the position from layout. For example, with layoutTop
     * 100, current top 120 and offsetTop 50, the view moves by 30 to top 150.
     */
    public void applyOffsets() {
        int top = offsetTop - (view.getTop() - layoutTop);
        this.view.offsetTopAndBottom(top);
        this.view.offsetLeftAndRight(offsetLeft - (view.getLeft() - layoutLeft));
    }
}
