package infor;

import androidx.viewpager.widget.ViewPager;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.ui_components.view_pager.ViewPagerBullets;
import com.branerix.dashboards.ui_components.view_pager.ViewPagerBullets$BulletsSectionListener;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final GettingStartedQuickHelpFragment owner;

    public PageChangeListener(GettingStartedQuickHelpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void c(int pos) {
        // Moves the bullet indicator to the new page and redraws it. The shared dashboard
        // selection is kept on the same index.
        ViewPagerBullets bullets = ((ViewPagerBullets$BulletsSectionListener) owner.indicator.getSectionListener()).this$0;
        bullets.selectedIndex = pos;
        bullets.invalidate();
        ApplicationState.dashboardSelection.currentIndex = pos;
    }
}
