/*
 * Mirrors a newly selected pager page into the fragment's bullet indicator, which is then redrawn,
 * and into the global dashboard selection index, so both follow the pager.
 */
package infor;

import androidx.viewpager.widget.ViewPager;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.ui_components.view_pager.ViewPagerBullets;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final GettingStartedQuickHelpFragment owner;

    public PageChangeListener(GettingStartedQuickHelpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageSelected(int pos) {
        ViewPagerBullets bullets = owner.indicator;
        bullets.currentItem = pos;
        bullets.invalidate();
        ApplicationState.dashboardSelection.selectedIndex = pos;
    }
}
