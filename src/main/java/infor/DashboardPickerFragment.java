/*
 * Lets the user choose a start-up dashboard from a read-only content browser. onCreateView
 * inflates the layout and keeps the spinner and content wrapper. onViewCreated builds the browser
 * over the session's home content and then either looks up the saved dashboard asynchronously or
 * loads the root nodes. onSelectionChanged swaps the browser in and shows it. Choosing a leaf node
 * stores it in the session settings and leaves the screen. pendingCall holds the lookup until it
 * delivers or is cancelled.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

public class DashboardPickerFragment extends BaseFragment implements ContentBrowserListener {
    public ContentBrowserFragment2 browserFragment;
    public View contentWrapper;
    /**
     * Read once from the SessionManager singleton when the fragment is constructed; onNodeAction
     * writes to this settings object itself, not to a copy.
     */
    public DashboardSettings pickerState = SessionManager.getInstance().dashboardState.settings;
    /**
     * Set only by the saved-dashboard lookup in onViewCreated; cleared when a selection arrives,
     * on onReady and on onDestroyView.
     */
    public Cancellable pendingCall;
    public ProgressBar progressBar;

    @Override
    public String getTitle(Context context) {
        return context.getString(com.branerix.Dashboards.R.string.start_screen_specify_dashboard);
    }

    @Override
    public void onReady() {
        // Cancelling and clearing here means a late lookup result cannot act on this fragment.
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
            this.pendingCall = null;
        }
    }

    @Override
    public void onSelectionChanged(ContentBrowserFragment2 contentBrowserFragment) {
        // The lookup has delivered its result, so there is nothing left to cancel.
        this.pendingCall = null;
        // The callback can arrive after the fragment has gone, so the transaction and view changes
        // run only while it is still alive.
        if (ApplicationState.isFragmentAlive(this)) {
            androidx.fragment.app.FragmentManager s0 = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction aVar = s0.beginTransaction();
            aVar.setCustomAnimations(com.branerix.Dashboards.R.animator.cui_slide_in_end, com.branerix.Dashboards.R.animator.cui_slide_out_start,
                    com.branerix.Dashboards.R.animator.cui_slide_in_start,
                    com.branerix.Dashboards.R.animator.cui_slide_out_end);
            aVar.replace(com.branerix.Dashboards.R.id.cb_frame, this.browserFragment, null);
            aVar.commit();
            // Runs the replace now rather than later, so the browser is in place before the
            // spinner is hidden and the wrapper shown.
            getChildFragmentManager().executePendingTransactions();
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.progressBar.setVisibility(8);
            this.contentWrapper.setVisibility(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.branerix.Dashboards.R.layout.set_start_screen_dashboard, viewGroup, false);
        this.progressBar = (ProgressBar) inflate.findViewById(com.branerix.Dashboards.R.id.cb_loading);
        this.contentWrapper = inflate.findViewById(com.branerix.Dashboards.R.id.cb_wrapper);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A lookup still running when the view is torn down is cancelled so it cannot report into
        // a destroyed view.
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
            this.pendingCall = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // 0 is View.VISIBLE; the spinner stays up until onSelectionChanged hides it.
        this.progressBar.setVisibility(0);
        ContentBrowserFragment2.DefaultBuilder defaultBuilder = new ContentBrowserFragment2.DefaultBuilder();
        // The browser is the plain read-only list, not editable, and this fragment becomes its
        // content source.
        defaultBuilder.setReadOnly(true);
        defaultBuilder.configuration.editMode = false;
        defaultBuilder.connectionConfig.alternativeBrowser = true;
        defaultBuilder.fragment.contentSource = this;

        ContentConnection2 dashboardConnection = SessionManager.getInstance().dashboardState.homeContent;
        defaultBuilder.fragment.connection = dashboardConnection;
        ContentBrowserFragment2 contentBrowserFragment = defaultBuilder.fragment;
        NodeBrowserFragment browserList = contentBrowserFragment.currentFragment;
        // The browser's current list may not exist yet; when it does, its root node is pointed at
        // the same home connection.
        if (browserList != null) {
            ((ContentBrowserListBase) browserList).rootNode = dashboardConnection;
        }

        this.browserFragment = defaultBuilder.fragment;

        String dashboardName = pickerState.startupDashboard;
        // A saved dashboard is looked up so the browser can open at it; with none saved, the
        // browser starts from its root nodes.
        if (dashboardName != null) {
            this.pendingCall = this.browserFragment.connection.findNodeAsync(dashboardName, new ContentBrowserNodeCallback(this.browserFragment));
        } else {
            this.browserFragment.loadRootNodes();
        }
    }

    @Override
    public void onNodeAction(ContentBrowserNode contentBrowserNode, ContentConnection2 contentConnection) {
        // Only leaf nodes count as dashboards; choosing any other node does nothing here.
        if (contentBrowserNode.isLeaf()) {
            this.pickerState.startupDashboard = contentBrowserNode.getUniqueName();
            this.pickerState.startModeLocked = true;
            this.host.tryPopBack();
        }
    }
}
