/*
 * Shows the connection configurations of a host dialog as a reorderable list and sends each
 * drag-and-drop reorder to the backend. newInstance shares the host's list, sorts it, and indexes
 * the host's providers by ID. onCreateView, then onViewCreated, build the RecyclerView, its
 * adapter and an unattached ItemTouchHelper; onStart needs all three. The adapter's editing flag
 * switches rows between tappable rows and rows with drag handles and delete buttons, and also
 * gates long-press dragging. A drag moves entries in the shared list, and on drop a new numeric
 * position between the neighbours is computed and posted by updatePosition.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionsEditorFragment extends BaseFragment implements MarkerInterface {

    /**
     * Index handed to ActionEndRunnable when the add-button shrink animation ends.
     */
    public static final int DEFAULT_INDEX = 0;

    /** Connection config list. */
    public List<ConnectionConfig> connections;

    /** Connection types mapped to their provider ID. */
    public Map<String, ProviderInfo> connectionTypes;

    /** Recycler view for settings. */
    public RecyclerView recyclerView;

    /** Touch helper to control item dragging. */
    public ItemTouchHelper itemTouchHelper;

    /** Button to add a new connection. */
    public ImageButton addButton;

    /**
     * Must be a ConnectionsEditorDialog at runtime, since newInstance and hideEditControls cast it
     * to that type.
     */
    public Marker19 editorHost;

    /**
     * Logs an analytics event, then wires the fragment to the host's own list object rather than a
     * copy, so every later reorder also changes the host's list.
     */
    public static ConnectionsEditorFragment newInstance(Marker19 host) {
        ApplicationState.instance.analyticsTracker.track(AnalyticsEvent.Companion.getCONTENT_CONNECTION_EDITOR());

        ConnectionsEditorFragment fragment = new ConnectionsEditorFragment();
        fragment.editorHost = host;
        fragment.connections = ((ConnectionsEditorDialog) host).connections;
        // Sorting happens in place, so the host's list is reordered as well.
        Collections.sort(fragment.connections, ConnectionComparator.INSTANCE);

        fragment.connectionTypes = new HashMap<>();
        ProviderInfo[] providers = ((ConnectionsEditorDialog) host).providers;
        // A null provider array leaves the map empty; with duplicate IDs the later provider
        // replaces the earlier one.
        for (int i = 0; providers != null && i < providers.length; i++) {
            fragment.connectionTypes.put(providers[i].getId(), providers[i]);
        }

        return fragment;
    }

	@Override
    public String getTitle(Context context) {
        return context.getString(R.string.content_connections_settings);
    }

    /**
     * Resets to browsing mode: the host shows the edit action, long-press dragging turns off,
     * every row is rebound without drag handle or delete button, and the add button scales to
     * zero. Needs onViewCreated to have run first, because it uses itemTouchHelper and the
     * adapter.
     */
    public final void hideEditControls() {
        ((ConnectionsEditorDialog) editorHost).setButtons(false, new ActionClickListener(this, 0), IconUtils.getTintedDrawable(R.drawable.icon_bar__edit, AppUtils.getColorFromRes(R.color.secondaryTextColorDefaultLight)), R.string.cui_servers_edit);
        // Attaching here is harmless outside editing, because isLongPressDragEnabled reads the
        // editing flag that is cleared next.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        ConnectionsAdapter adapter = (ConnectionsAdapter) recyclerView.getAdapter();
        adapter.editing = false;
        adapter.notifyDataSetChanged();
        addButton.animate().scaleX(0).scaleY(0).setDuration(AppUtils.getIntegerResource(R.integer.animation_duration)).setInterpolator(
                new SmoothInterpolator()).withEndAction(new ActionEndRunnable(this, DEFAULT_INDEX));

    }

	@Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the fragment always leaves editing mode.
        hideEditControls();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_connections_editor_connections_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.content_connections_editor_connections_list);
        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        addButton = (ImageButton) view.findViewById(R.id.content_connections_editor_connection_add);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created here rather than in onCreateView; the callback below captures this adapter
        // instance.
        final ConnectionsAdapter adapter = new ConnectionsAdapter();
        recyclerView.setAdapter(adapter);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                final int from = viewHolder.getAdapterPosition();
                final int to = target.getAdapterPosition();
                if (from != to) {
                    // Remove then insert at the target, for example [A,B,C] moved from 0 to 2
                    // gives [B,C] and then [B,C,A]; the list changes before notifyItemMoved so
                    // getItemCount and binding already see the new order.
                    ConnectionConfig connection = connections.get(from);
                    connections.remove(from);
                    connections.add(to, connection);

                    adapter.notifyItemMoved(from, to);
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when the drop ends; the row's current adapter position picks its new
                // neighbours.
                int position = viewHolder.getAdapterPosition();
                ConnectionConfig prev = position == 0 ? null : connections.get(position - 1);
                ConnectionConfig next = position == connections.size() - 1 ? null : connections.get(position + 1);

                float newPosition = 0;

                // place the dropped item between its new neighbours
                if (prev == null) {
                    if (next != null) {
                        // Dropped at the top: the new position is half of the next one when
                        // positive (4 gives 2), otherwise one below it (0 gives -1, -3 gives -4).
                        newPosition = next.getPosition() > 0 ? next.getPosition() / 2 : next.getPosition() - 1;
                    }
                } else {
                    if (next == null) {
                        // Dropped at the bottom: one above the previous entry, so 5 gives 6. If
                        // the list has only one entry, both neighbours are null and the position
                        // stays 0.
                        newPosition = prev.getPosition() + 1;
                    } else {
                        // Between two entries the midpoint is used, so 2 and 3 give 2.5.
                        newPosition = (prev.getPosition() + next.getPosition()) / 2;
                    }
                }

                // The local value is set first so the request built next carries it.
                connections.get(position).setPosition(newPosition);
                updatePosition(position);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging works only while rows are in editing mode.
                return adapter.editing;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // drag up and down, no swipe
                return 196611;
            }
        };
        // Not attached here; hideEditControls attaches it to the recycler view.
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    /**
     * Posts one entry's id and position to the CONNECTIONS_EDIT_UPDATE endpoint; success and
     * cancellation do nothing, and an error shows a toast.
     */
    public final void updatePosition(int position) {
        URI url3 = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS_EDIT_UPDATE));

        // The id is quoted and the float position is written as Java prints it, for example
        // {"id":"abc","position":2.5}.
        String body = "{\"id\":\"" + connections.get(position).getId() + "\",\"position\":" + connections.get(position).getPosition() + "}";

        SessionManager.getInstance().createServiceRequest(url3, body, new TaskCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(ApiError error) {
                AppUtils.showErrorToast(error);
            }

            @Override
            public void onCancelled() {
            }
        }).execute();
    }

    /**
     * Reads the fragment's connections and connectionTypes directly, so changes there take effect
     * after a notify call.
     */
    public class ConnectionsAdapter extends RecyclerView.Adapter {
        /**
         * Set by the fragment; rows keep their old look until the adapter is notified and rebinds.
         */
        public boolean editing = false;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_connections_editor_connection_item, parent, false);
            return new ConnectionViewHolder(view, host, ConnectionsEditorFragment.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ConnectionViewHolder viewHolder = (ConnectionViewHolder) holder;
            ConnectionConfig connection = connections.get(position);
            // Null when no provider with this entry's content provider ID was passed to
            // newInstance.
            ProviderInfo provider = connectionTypes.get(connection.getIdContentProvider());

            Integer iconResId;
            if (provider != null && provider.getType() != null) {
                iconResId = ContentConnection2.createNodeIcon(provider.getType()).mListIconDrawableId;
            } else {
                iconResId = null;
            }
            // Falls back to the plugin icon when there is no provider, no type, or the created
            // node gives no drawable ID.
            if (iconResId == null) {
                iconResId = R.drawable.content_browser__content__widget_plugin;
            }

            viewHolder.iconView.setImageDrawable(AppUtils.getDrawableRes(iconResId));

            viewHolder.titleView.setText(connection.getName());

            // Null or empty descriptions hide the line instead of leaving a blank gap.
            if (TextUtils.isEmpty(connection.getConnectionDescription())) {
                viewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                viewHolder.descriptionView.setText(connection.getConnectionDescription());
            }

            // Both branches set the listener and each toggled view, because a recycled holder may
            // still show the other mode.
            if (editing) {
                // With the listener removed, tapping a row does nothing while editing.
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.arrowView.setVisibility(View.GONE);
                viewHolder.dragHandle.setVisibility(View.VISIBLE);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemView.setOnClickListener(new ViewClickHandler(viewHolder, connection, provider, editorHost));
                viewHolder.arrowView.setVisibility(View.VISIBLE);
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.dragHandle.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return connections.size();
        }
    }

    /**
     * Finds each row view once and attaches the delete and drag-handle listeners, with the
     * fragment as callbacks.
     */
    public static class ConnectionViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_INDEX = 0;

        public final ImageView iconView;
        public final ImageView deleteButton;
        public final ImageView dragHandle;
        public final ImageView arrowView;
        public final TextView titleView;
        public final TextView descriptionView;

        public final BaseDialogFragment host;

        /**
         * Lint's accessibility check is suppressed because a touch listener is set on dragHandle
         * below.
         */
        @SuppressLint("ClickableViewAccessibility")
        public ConnectionViewHolder(View v, BaseDialogFragment host, MarkerInterface callbacks) {
            super(v);

            this.host = host;

            iconView = (ImageView) v.findViewById(R.id.content_connections_editor_connection_item_icon);
            deleteButton = (ImageView) v.findViewById(R.id.content_connections_editor_connection_item_delete);
            dragHandle = (ImageView) v.findViewById(R.id.content_connections_editor_connection_item_drag_handle);
            arrowView = (ImageView) v.findViewById(R.id.content_connections_editor_connection_item_arrow);
            titleView = (TextView) v.findViewById(R.id.content_connections_editor_connection_item_title);
            descriptionView = (TextView) v.findViewById(R.id.content_connections_editor_connection_item_description);

            // Set once per holder at construction; onBindViewHolder never replaces these
            // listeners.
            deleteButton.setOnClickListener(new ClickHandler(this, callbacks));
            dragHandle.setOnTouchListener(new DragTouchListener(this, callbacks));
        }

    }
}
