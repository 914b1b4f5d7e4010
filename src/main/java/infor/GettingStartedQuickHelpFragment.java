/*
 * Builds the edit-mode quick-help dialog: it inflates the help layout, embeds a getting-started
 * slide fragment that opens at the currently selected dashboard index, and wraps everything in the
 * base dialog's container with a quick-help title.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.ui_components.view_pager.ViewPagerBullets;

public class GettingStartedQuickHelpFragment
extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public ViewPagerBullets indicator;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentActivity activity = this.getActivity();
        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root proper
        // layout params without attaching it anywhere yet.
        View view = layoutInflater.inflate(com.branerix.Dashboards.R.layout.getting_started_quick_help_for_edit_mode,
                new FrameLayout(activity), false);
        this.indicator = (ViewPagerBullets) view.findViewById(com.branerix.Dashboards.R.id.indicator);
        GettingStartedFragment2 gettingStartedFragment = new GettingStartedFragment2();
        gettingStartedFragment.currentPage = ApplicationState.dashboardSelection.selectedIndex;
        // The child fragment manager makes the slide fragment and its pages belong to this dialog,
        // so they go away with it.
        gettingStartedFragment.pagerAdapter = new GettingStartedPagerAdapter(this.getChildFragmentManager());
        gettingStartedFragment.presenter = new CallbackAdapter(this, gettingStartedFragment);
        androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(com.branerix.Dashboards.R.id.getting_started_slide_fragment, gettingStartedFragment);
        // commit() runs the add later, so the slide fragment attaches after this method returns
        // the view that holds its container.
        transaction.commit();
        ViewGroup container = this.wrapInContainer(layoutInflater, viewGroup, false, view);
        this.setTitleRes(com.branerix.Dashboards.R.string.getting_started_quick_help);
        return container;
    }

}
