/*
 * A dialog that lets the user switch the communication networks of the shown dashboard on or off
 * and saves them to the backend. onViewCreated builds a NetworkAdapter from the dashboard model.
 * The adapter's constructor fills two lists with the same copied WidgetState objects: the
 * fragment's list holds every network, and the adapter's list holds those linking at least two
 * nodes. Because the copies are shared, a change to an adapter entry is also seen in the fragment
 * list, so saveNetworkSelection reads dirty flags from the adapter yet sends the full fragment
 * list.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationDialogFragment extends BaseFragment {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Adapter listing the networks of this dashboard that link more than one node.
     */
    public class NetworkAdapter extends RecyclerView.Adapter implements NetworkItemListener {

        /**
         * Networks shown in the list.
         */
        public List<WidgetState> networks;
        /**
         * The dashboard model in which widgets are looked up by id when rows are bound.
         */
        public Dashboard dashboardModel;

        public NetworkAdapter(Dashboard dashboardModel) {
            WidgetState[] bindings = dashboardModel.parameterBindings;
            int bindingCount = bindings == null ? 0 : bindings.length;
            // Rebuilding the outer list here replaces any list left from a previous adapter, so
            // the fragment sends the networks of the latest adapter.
            CommunicationDialogFragment.this.networks = new ArrayList<>(bindingCount);
            this.networks = new ArrayList<>(bindingCount);
            this.dashboardModel = dashboardModel;

            // Work on copies so that all changes can be discarded.
            for (int i = 0; dashboardModel.parameterBindings != null && i < dashboardModel.parameterBindings.length; i++) {
                WidgetState source = dashboardModel.parameterBindings[i];
                WidgetState copy = new WidgetState();
                copy.id = source.id;
                copy.caption = source.caption;
                copy.value = source.value;
                copy.name = source.name;
                copy.active = source.active;
                copy.userModifiedCaption = source.userModifiedCaption;
                copy.storeValue = source.storeValue;
                copy.status = source.status;
                copy.leadingWidgetId = source.leadingWidgetId;
                // The node objects are new, so reassigning a field on a node copy leaves the
                // original binding's node unchanged.
                for (LayoutParameter node : source.nodes) {
                    List<LayoutParameter> nodes = copy.nodes;
                    LayoutParameter nodeCopy = new LayoutParameter();
                    nodeCopy.itemId = node.itemId;
                    nodeCopy.widget = node.widget;
                    nodeCopy.parameterCaption = node.parameterCaption;
                    nodeCopy.network = node.network;
                    nodeCopy.parameterName = node.parameterName;
                    nodeCopy.orientation = node.orientation;
                    nodeCopy.childOrder = node.childOrder;
                    nodes.add(nodeCopy);
                }
                // Example: bindings with 3, 1 and 2 nodes give a fragment list of three copies and
                // an adapter list holding only the first and third.
                CommunicationDialogFragment.this.networks.add(copy);
                // There must be at least 2 linked nodes to be able to define communication.
                if (copy.nodes.size() > 1) {
                    this.networks.add(copy);
                }
            }
        }

        /**
         * An empty list counts as all enabled, since the loop never finds an inactive network.
         */
        public boolean areAllEnabled() {
            for (int i = 0; i < networks.size(); i++) {
                WidgetState network = networks.get(i);
                if (!network.active) {
                    return false;
                }
            }
            return true;
        }

        public void refreshSwitchAll() {
            setSwitchAllText(areAllEnabled());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_communication_network_item,
                    parent, false);
            return new CommunicationNetworkHolder(root, this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommunicationNetworkHolder networkHolder = (CommunicationNetworkHolder) holder;
            WidgetState item = this.networks.get(position);
            Dashboard dashboardModel = this.dashboardModel;
            // The holder's listener flag stays false while the views below are filled, and it is
            // set again only at the end of binding.
            networkHolder.listenersEnabled = false;
            networkHolder.network = item;
            networkHolder.nameText.setText(item.name);

            // Widgets of this network that still exist in the dashboard.
            List<WidgetModel> widgets = new ArrayList<>(item.nodes.size());
            for (int i = 0; i < item.nodes.size(); i++) {
                // Nodes whose widget id no longer resolves in the dashboard are dropped, so the
                // spinner and the used-by text show only existing widgets.
                WidgetModel widget = dashboardModel.findWidget(item.nodes.get(i).widget);
                if (widget != null) {
                    widgets.add(widget);
                }
            }

            // The first entry selects no widget.
            List<CommunicationNetworkHolder.WidgetItem> items = new ArrayList<>(widgets.size() + 1);
            items.add(new CommunicationNetworkHolder.WidgetItem(null));
            for (int i = 0; i < widgets.size(); i++) {
                items.add(new CommunicationNetworkHolder.WidgetItem(widgets.get(i)));
            }
            ArrayAdapter<CommunicationNetworkHolder.WidgetItem> adapter = new ArrayAdapter<>(ApplicationState.getAppContext(),
                    R.layout.soho_spinner_item, items.toArray(new CommunicationNetworkHolder.WidgetItem[0]));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            networkHolder.adapter = adapter;
            networkHolder.widgetSpinner.setTag(new Object());
            networkHolder.widgetSpinner.setAdapter(networkHolder.adapter);
            networkHolder.updateEnabled(item.active);

            if (widgets.size() > 0) {
                // Captions are joined with a comma and a space; widgets captioned Sales and Map
                // give "Sales, Map" for the used-by format string.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < widgets.size(); i++) {
                    if (i > 0) {
                        builder.append(", ");
                    }
                    builder.append(widgets.get(i).getCaption());
                }
                networkHolder.usedByText.setText(String.format(AppUtils.getStringResource(R.string.widget_communication_network_used_by),
                        builder.toString()));
            } else {
                networkHolder.usedByText.setText(R.string.widget_communication_network_no_widgets);
            }
            networkHolder.activeSwitch.setChecked(item.active);
            // The spinner can be used only while the network is active, matching the switch.
            networkHolder.widgetSpinner.setEnabled(item.active);
            networkHolder.listenersEnabled = true;
        }

        @Override
        public int getItemCount() {
            return this.networks.size();
        }
    }

    // region Initialization

    /**
     * Copies of all networks of the dashboard, holding the user's changes.
     */
    public List<WidgetState> networks;
    public NetworkAdapter networkAdapter;

    public DashboardFragment dashboard;

    public Button cancelButton;
    public Button switchAllButton;
    public Button saveButton;
    public RecyclerView networksList;
    public TextView noNetworksText;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.getting_started_widget_communication_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_communication_dialog, container, false);
        switchAllButton = view.findViewById(R.id.widget_communication_switch_all_button);
        networksList = view.findViewById(R.id.widget_communication_networks_list);
        networksList.setFadingEdgeLength(AppUtils.getDimensionPixelSize(R.dimen.big_padding));
        networksList.setVerticalFadingEdgeEnabled(true);
        networksList.setLayoutManager(new LinearLayoutManager(requireContext()));

        cancelButton = view.findViewById(R.id.widget_communication_cancel);
        saveButton = view.findViewById(R.id.widget_communication_save);
        noNetworksText = view.findViewById(R.id.widget_communication_no_networks);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads the model from the dashboard fragment field, which must already be set, or this
        // line throws NullPointerException.
        networkAdapter = new NetworkAdapter(dashboard.dashboard);
        // The count covers only networks with more than one node, so a dashboard whose networks
        // each link a single widget takes the empty-state branch.
        if (networkAdapter.getItemCount() > 0) {
            networksList.setAdapter(networkAdapter);
            setSwitchAllText(networkAdapter.areAllEnabled());
            switchAllButton.setOnClickListener(new WidgetActionListener(this, 0));
            saveButton.setOnClickListener(new WidgetActionListener(this, 1));
        } else {
            networksList.setVisibility(View.INVISIBLE);
            switchAllButton.setVisibility(View.GONE);
            saveButton.setEnabled(false);
            noNetworksText.setVisibility(View.VISIBLE);
        }

        // The cancel listener is attached in both branches.
        cancelButton.setOnClickListener(new WidgetActionListener(this, 2));
    }

    //endregion

    //region Logic and action

    public final void setSwitchAllText(boolean areAllEnabled) {
        // When every listed network is active, the button gets the general_all_off text, otherwise
        // general_all_on; the adapter's refreshSwitchAll calls this with the current state.
        if (areAllEnabled) {
            switchAllButton.setText(R.string.general_all_off);
        } else {
            switchAllButton.setText(R.string.general_all_on);
        }
    }

    public final void saveNetworkSelection() {
        // Process user data into a model.
        HashSet dirtyNodes = new HashSet<>();
        // Only networks in the adapter list are checked; single-node networks in the fragment list
        // are not examined.
        for (int i = 0; i < networkAdapter.getItemCount(); i++) {
            WidgetState network = networkAdapter.networks.get(i);
            if (network.dirty) {
                for (int n = 0; n < network.nodes.size(); n++) {
                    LayoutParameter node = network.nodes.get(n);
                    dirtyNodes.add(node.widget);
                }
                // An active network that does not store its own value takes the current value of
                // the leading widget's parameter, found by the leading node's parameter name; if
                // that widget is gone, the stored value stays.
                if (!network.storeValue && network.active) {
                    LayoutParameter sync = network.findNode(network.leadingWidgetId);
                    WidgetModel syncWidget = dashboard.dashboard.findWidget(network.leadingWidgetId);
                    if (syncWidget != null) {
                        network.value = syncWidget.findParam(sync.parameterName).value;
                    }
                }
            }
        }

        // When no network is dirty, nothing is sent and the method goes straight to closing the
        // dialog.
        if (dirtyNodes.size() > 0) {
            Dashboard dashboard = this.dashboard.dashboard;
            // The request carries the fragment list, so every network of the dashboard is sent,
            // including single-node ones.
            List<WidgetState> networks = this.networks;
            // The dashboard is marked modified before the request is built, so it stays marked
            // even if building fails below.
            dashboard.setModifiedState(true, true, null);
            DashboardModelCallback handler = new DashboardModelCallback(dashboard, dirtyNodes);
            Map<String, List<BitmapCallback>> pendingRequests = BackendCommunicator.pendingImageCallbacks;
            try {
                // Send all networks of the dashboard.
                JSONArray array = new JSONArray();
                for (WidgetState network : networks) {
                    array.put(network.toJson());
                }
                JSONObject object = new JSONObject();
                object.put("data", array);
                SessionManager client = SessionManager.getInstance();
                UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.NETWORKS_SYNC;
                String guid = SessionManager.getInstance().dashboardState.homeContent.getGuid();
                // The ids passed to the URI builder are the dashboard's guid followed by its
                // original dashboard id.
                String[] ids = {dashboard.getGuid(), dashboard.originalDashboardId};
                URI uri = null;
                try {
                    uri = UrlBuilder.buildUri(endpoint, null, false, true, guid, null, ids);
                } catch (MalformedURLException | URISyntaxException e) {
                    AppUtils.showExceptionToast(e);
                    // On a bad URI, as on the JSON error below, the method returns early and the
                    // dialog stays open.
                    return;
                }
                // The server response goes to a NetworkSaveCallback that wraps a
                // DashboardModelCallback holding the dashboard and the set of affected widget ids.
                client.createServiceRequest(uri, object.toString(), new NetworkSaveCallback(handler)).execute();
            } catch (JSONException e) {
                AppUtils.showExceptionToast(e);
                return;
            }
        }

        // Done with dialog.
        if (host != null) host.dismiss();
    }
    //endregion
}
