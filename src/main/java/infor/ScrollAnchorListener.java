package infor;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Holds header and footer views; both start null and nothing here assigns them.
 */
public class ScrollAnchorListener implements NestedScrollView.OnScrollChangeListener {
    public View footerView;
    public View headerView;
}
