/*
 * Opens the dashboard properties panel and hosts its tabbed pages. newInstance first adjusts the
 * dashboard currently shown: in edit mode it stashes the selected widget, and otherwise it may
 * switch edit mode on. It then wraps a new instance in a PendingItemFragment and adds that through
 * a fragment transaction. onCreateView builds three property pages in a ViewPager with tabs, and
 * each page gets the dashboard and the listener. onReady reselects the stashed widget and saves
 * the dashboard if it was modified.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.GeneralPropertiesFragment;
import com.branerix.dashboards.dashboard.properties.LayoutPropertiesFragment;
import com.branerix.dashboards.dashboard.properties.ThemePropertiesFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

public class DashboardPropertiesFragment extends BaseFragment {

    public Dashboard dashboard;
    public BaseWidgetFragment[] pages;
    public PropertiesListener propertyListener;

    /**
     * Returns the fragment right after committing, before it is attached or has a view, so its
     * pages are still null for the caller. When the current activity is not alive, nothing is
     * changed or shown and null is returned.
     */
    public static DashboardPropertiesFragment newInstance(Dashboard dashboard, PropertiesListener listener) {
        FragmentActivity activity = ApplicationState.getCurrentActivity();
        if (ApplicationState.isActivityAlive(activity)) {
            DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
            if (dashboardFragment != null) {
                if (dashboardFragment.editMode) {
                    // The selected widget is set aside in stashedWidget, and onReady reselects it
                    // later.
                    dashboardFragment.stashedWidget = dashboardFragment.selectedWidget;
                    dashboardFragment.refreshSelection();
                } else if (AppUtils.isNetworkConnected() && !dashboardFragment.dashboard.isProtected() && dashboardFragment.dashboard.hasProtectedPermission(1)) {
                    dashboardFragment.setEditMode(true);
                }
            }
            DashboardPropertiesFragment fragment = new DashboardPropertiesFragment();
            fragment.dashboard = dashboard;
            fragment.propertyListener = listener;
            // The panel wraps this fragment; it attaches itself as the fragment's host when it shows it.
            PendingItemFragment panel = new PendingItemFragment();
            panel.pendingItem = fragment;
            panel.pendingId = "dashboard_properties";
            panel.pendingFlag = true;

            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start, R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
            // Container id 0 adds the panel without placing its view in any container of the
            // activity layout.
            transaction.add(0, panel, "dashboard_properties_fragment");
            // The commit goes ahead even after the activity has saved its state, and in that case
            // the panel may not be restored later.
            transaction.commitAllowingStateLoss();

            return fragment;
        }
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.dashboard_properties);
    }

    @Override
    public void onReady() {
        DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
        if (dashboardFragment != null) {
            // Undoes the stash made in newInstance: the widget is selected again, setState(2,
            // true) is applied to it, and the edit bar is shown.
            WidgetFragment widget = dashboardFragment.stashedWidget;
            if (widget != null) {
                dashboardFragment.selectedWidget = widget;
                widget.setState(2, true);
                dashboardFragment.stashedWidget = null;
                dashboardFragment.editBar.setVisibility(View.VISIBLE);
            }
        }
        Dashboard dashboard = this.dashboard;
        // Saves only when the model is flagged as modified; DashboardUpdateCallback receives the
        // backend result for this dashboard.
        if (dashboard.hasBeenModified) {
            BackendCommunicator.saveDashboard(dashboard, dashboard.getContentConnection(), new DashboardUpdateCallback(dashboard));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_properties_fragment, container, false);
        pages = new BaseWidgetFragment[] {new GeneralPropertiesFragment(), new LayoutPropertiesFragment(), new ThemePropertiesFragment()};

        ViewPager pager = view.findViewById(R.id.dashboard_properties_pager);
        // Behavior 1 of FragmentPagerAdapter keeps only the current page resumed, while its
        // neighbouring pages stay started.
        androidx.fragment.app.FragmentPagerAdapter adapter = new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager(), 1) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                pages[position].setWidgetModel(dashboard);
                pages[position].presenter = propertyListener;
                return pages[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages[position].getTitle();
            }
        };
        pager.setAdapter(adapter);

        TabLayout tabLayout = view.findViewById(R.id.dashboard_properties_tabs);
        tabLayout.setupWithViewPager(pager);
        // Mode 1 is the TabLayout fixed mode and gravity 0 is fill, so the three tabs share the
        // width of the bar.
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(0);

        return view;
    }
}
