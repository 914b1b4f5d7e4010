/*
 * Handles taps on the dashboard screen's controls, choosing the behaviour by the action code fixed
 * at construction. Every branch works only through the DashboardFragment it holds: it reads that
 * fragment's views and state and calls its methods. Code 0 toggles the add-content panel and
 * builds the node filter fragment the first time it is needed. Codes 1 to 3 drive the navigation
 * web view. Any other code dismisses the annotation hint.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.view.View;
import android.webkit.WebView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.SelectableNodeFilter;
import com.branerix.dashboards.dashboard.TemplateAddListener;

public final class DashboardClickListener2 implements View.OnClickListener {
    /**
     * Branch selector read in onClick; 0 to 3 have their own branches and every other value falls
     * to the default branch.
     */
    public final int action;
    public final DashboardFragment dashboard;

    public DashboardClickListener2(DashboardFragment dashboardFragment, int i) {
        this.action = i;
        this.dashboard = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DashboardFragment dashboardFragment = this.dashboard;
                // Stops any running animation on the add button first, so the panel change is not
                // mixed with a leftover animation.
                dashboardFragment.addWidgetFab.clearAnimation();
                // A visibility of 0 is View.VISIBLE, so this branch opens the panel when it is
                // hidden; when it is already shown, the else branch closes it.
                if (dashboardFragment.addContentContainer.getVisibility() != 0) {
                    // Clears the current widget selection before the add panel appears.
                    dashboardFragment.deselectCurrentWidget();
                    dashboardFragment.addContentContainer.setVisibility(0);
                    // The node filter is built only on the first open and cached on the fragment;
                    // later opens show the cached instance again.
                    if (dashboardFragment.nodeFilter == null) {
                        MenuRootFragment.MenuRootBuilder nodeFilterFactory = new SelectableNodeFilter.NodeFilterFactory().setOption(true);
                        int colorFromRes = AppUtils.getColorFromRes(R.color.inforPrimaryDarkColor);
                        nodeFilterFactory.configuration.color = colorFromRes;
                        // Each builder step returns its own builder through the self field, and
                        // the cast lets the chain go on with the filter factory's type.
                        MenuRootFragment.MenuRootBuilder titleBuilder = (SelectableNodeFilter.NodeFilterFactory) nodeFilterFactory.self;
                        String stringResource = AppUtils.getStringResource(R.string.add_new_content_title);
                        titleBuilder.configuration.title = stringResource;
                        MenuRootFragment.MenuRootBuilder subtitleBuilder = (SelectableNodeFilter.NodeFilterFactory) titleBuilder.self;
                        String stringResource2 = AppUtils.getStringResource(R.string.add_new_content_subtitle);
                        subtitleBuilder.configuration.aboveHeaderText = stringResource2;
                        SelectableNodeFilter.NodeFilterFactory optionsBuilder = (SelectableNodeFilter.NodeFilterFactory) subtitleBuilder.self;
                        TemplateAddListener templateAddListener = new TemplateAddListener(dashboardFragment);
                        // The TemplateAddListener made for this dashboard becomes the filter's
                        // content source, so picks in the panel reach the dashboard fragment.
                        optionsBuilder.fragment.contentSource = templateAddListener;
                        // Stores the new filter on the dashboard, which is what sends later opens
                        // into the else branch.
                        SelectableNodeFilter nodeFilter = dashboardFragment.nodeFilter = optionsBuilder.fragment;
                        ApplicationState.DashboardSelection dashboardSelection = ApplicationState.dashboardSelection;
                        UniqueItemIdentifier uniqueItemIdentifier = dashboardSelection.selectedItemId;
                        ContentConnection2 contentConnection2;
                        ContentBrowserNode node;
                        // The start node is looked up only when both a selected item id and a
                        // selected connection exist; otherwise the filter loads with a null node.
                        if (uniqueItemIdentifier != null && (contentConnection2 = dashboardSelection.selectedConnection) != null) {
                            node = contentConnection2.nodesByIdentifier.get(uniqueItemIdentifier);
                        } else {
                            node = null;
                        }
                        nodeFilter.loadNode(node, true);
                    } else {
                        // If the fragment has no host activity, nothing is shown, but the
                        // container has already been made visible.
                        FragmentActivity hostActivity = dashboardFragment.getHostActivity();
                        if (hostActivity != null) {
                            androidx.fragment.app.FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.show(dashboardFragment.nodeFilter);
                            // Commits even after state has been saved, so the show is not rejected
                            // with an exception at that point.
                            transaction.commitAllowingStateLoss();
                        }
                    }
                } else {
                    dashboardFragment.hideEditFragment();
                }
                return;
            }
            case 1: {
                DashboardFragment dashboardFragment2 = this.dashboard;
                // Flips the stored navigation flag, so each tap reverses the last state.
                dashboardFragment2.setWebViewNavigationVisible(!dashboardFragment2.navigationVisible);
                return;
            }
            case 2: {
                WebView webView = this.dashboard.navigationWebView;
                // The navigation web view can be null, so back and forward are skipped until it
                // exists.
                if (webView != null) {
                    webView.goBack();
                }
                return;
            }
            case 3: {
                WebView webView2 = this.dashboard.navigationWebView;
                if (webView2 != null) {
                    webView2.goForward();
                }
                return;
            }
            default: {
                DashboardFragment dashboardFragment3 = this.dashboard;
                // This read of MAX_SHAPE_AREA is not used by the branch.
                int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                dashboardFragment3.hideAnnotationHint();
                return;
            }
        }
    }
}
