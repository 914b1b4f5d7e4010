/*
 * Inflates the getting-started slide layout and configures its help ViewPager. Further pager setup
 * is deferred to tasks posted on the pager. onPagerReady hands the fragment to the presenter
 * callback, so presenter must be set before that call.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.branerix.dashboards.ui_components.PagerContainer;

public class GettingStartedFragment2 extends androidx.fragment.app.Fragment {

    public ViewPager helpPager;
    public androidx.fragment.app.FragmentPagerAdapter pagerAdapter;
    public Callback<GettingStartedFragment2> presenter;
    public PagerContainer pagerContainer;
    public int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.branerix.Dashboards.R.layout.getting_started_slide_fragment, container, false);

        helpPager = (ViewPager) view.findViewById(com.branerix.Dashboards.R.id.help_pager);
        pagerContainer = (PagerContainer) view.findViewById(com.branerix.Dashboards.R.id.pager_container);
        final FragmentActivity activity = getActivity();
        // Zero margin and padding, together with child clipping turned off, let pages draw beyond
        // their own bounds. One off-screen page is kept on each side.
        helpPager.setPageMargin(0);
        helpPager.setPadding(0, 0, 0, 0);
        helpPager.setClipChildren(false);
        helpPager.setOffscreenPageLimit(1);
        // Both tasks are posted instead of run now, so they run on the UI thread after
        // onCreateView returns, in the order they were posted.
        helpPager.post(new PagerSetupTask(this, activity));
        helpPager.post(new RunnableTask(this));
        return view;
    }

    /** The pager has its pages: the presenter wires the indicator and the page listeners to it. */
    public void onPagerReady() {
        presenter.onResult(this);
    }

}
