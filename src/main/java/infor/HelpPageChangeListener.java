package infor;

import androidx.viewpager.widget.ViewPager;

/** Keeps the quick-help page shown last, so the quick help reopens on it. */
public final class HelpPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final GettingStartedQuickHelpFragment fragment;

    public HelpPageChangeListener(GettingStartedQuickHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        GettingStartedQuickHelpFragment.lastPage = position;
    }
}
