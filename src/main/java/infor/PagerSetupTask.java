/*
 * Runs deferred, so it first checks that the activity is still alive and does nothing otherwise;
 * only then does it attach the fragment's adapter and move to the fragment's current page.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import com.branerix.dashboards.application_state.ApplicationState;

/** Gives the slides' pager its pages and opens it on the fragment's current page. */
public final class PagerSetupTask implements Runnable {
    public final GettingStartedFragment2 fragment;
    public final FragmentActivity activity;

    public PagerSetupTask(GettingStartedFragment2 fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!ApplicationState.isActivityAlive(activity)) {
            return;
        }
        fragment.helpPager.setAdapter(fragment.pagerAdapter);
        // Passing false moves to the page at once, without the scrolling animation.
        fragment.helpPager.setCurrentItem(fragment.currentPage, false);
    }
}
