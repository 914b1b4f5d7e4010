/*
 * Shows a dialog titled "Debug dialog" with two tabs, Preferences and Testing, over a ViewPager.
 * onCreateView inflates the layout and wraps it through the base class. onViewCreated then sets
 * the title, installs an adapter that builds a DebugPreferencesFragment for page 0 and a
 * DebugFragment for page 1, and links the tab strip to the pager.
 */
package infor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerix.Dashboards.R;

public class DebugDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_TAB = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return wrapInContainer(layoutInflater, viewGroup, false, layoutInflater.inflate(R.layout.debug_dialog, viewGroup, false));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setTitle("Debug dialog");
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // The child fragment manager scopes the page fragments to this dialog rather than to the
        // activity.
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager(), 0) {
            @Override
            public int getCount() {
                // Must match the positions handled by getPageTitle and getItem, which return null
                // for any other index.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                if (i == 0) {
                    return "Preferences";
                }
                return i != 1 ? null : "Testing";
            }

            @Override
            public androidx.fragment.app.Fragment getItem(int i) {
                if (i == 0) {
                    return new DebugPreferencesFragment();
                }
                if (i != 1) {
                    return null;
                }
                return new DebugFragment();
            }
        });
        // Called after setAdapter so the tabs can be built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
