/*
 * A dialog fragment that shows the general properties of a content-browser node. onCreateView
 * inflates the properties layout and returns it wrapped by wrapInContainer. onViewCreated decides
 * whether the save button is usable, then builds a GeneralPropertiesFragment from node, shows it
 * as a nested fragment and sets the title. The caller has to assign node before the view is
 * created.
 */
package infor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.properties.GeneralPropertiesFragment;

public class DashboardPropertiesFragment2 extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dashboard_properties_in_content_browser_fragment, container, false);
        // The content is inflated without being attached to container; the view handed back is the
        // one wrapInContainer returns.
        return wrapInContainer(inflater, container, false, contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button saveButton = view.findViewById(R.id.save_dashboard_button);
        this.saveButton = saveButton;
        boolean inForeground = ApplicationState.inForeground;
        // The button gets a DispatchingClickListener holding this fragment only on tablet screens
        // where the node reports hasProtectedPermission(1). Otherwise it is hidden with GONE and
        // takes no layout space.
        if (AppUtils.isTabletScreen() && node.hasProtectedPermission(1)) {
            saveButton.setOnClickListener(new DispatchingClickListener(this));
        } else {
            this.saveButton.setVisibility(View.GONE);
        }
        this.progressBar = view.findViewById(R.id.progress_bar);
        GeneralPropertiesFragment dialog = new GeneralPropertiesFragment();
        this.propertiesDialog = dialog;
        // node must be set before the view is created. A null node throws at the permission check,
        // and a node that is not a PluginDescriptor throws ClassCastException.
        ContentBrowserNode currentNode = node;
        dialog.dashboardModel = (PluginDescriptor) currentNode;
        // Nodes that also implement FileMetadata provide creator and timestamp details as well;
        // for other nodes dashboardDetails is left unset.
        if (currentNode instanceof FileMetadata) {
            dialog.dashboardDetails = (FileMetadata) currentNode;
        }
        showNestedFragment(dialog, null, false);
        setTitleRes(R.string.dashboard_properties_general);
    }

    @Override
    public int getContentId() {
        return R.id.save_dashboard_connection_fragment_container;
    }

    public Button saveButton;
    public ContentBrowserNode node;
    public ProgressBar progressBar;
    public GeneralPropertiesFragment propertiesDialog;
}
