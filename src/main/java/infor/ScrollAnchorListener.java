package infor;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Holds header and footer views; both start null and nothing here assigns them.
 */
public class ScrollAnchorListener implements NestedScrollView.OnScrollChangeListener {
    public View footerView;
    public View headerView;

    /** Shows the header while the view can scroll up and the footer while it can scroll down. */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.headerView != null) {
            this.headerView.setVisibility(v.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.footerView != null) {
            this.footerView.setVisibility(v.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
