/*
 * Shows servers in a RecyclerView list and tracks which ones are picked, by ID, through a
 * SelectionTracker. A selection listener turns the loading flag on when the first server is picked
 * and off when none remain. setLoading then rebinds every row with a small payload, and while the
 * flag is on, row clicks toggle selection instead of reporting an action. setServers keeps the
 * previous list so the removal observer can drop removed servers' IDs from the selection. Each
 * row's holder gets listeners tied to its binding and to this adapter, which passes clicks and
 * drag starts on to the ServerActionListener.
 */
package infor;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.appcore.model.serversettings.AcIServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ServerListAdapter extends androidx.recyclerview.widget.ListAdapter<AcIServer, RecyclerView.ViewHolder> implements ServerItemCallbacks {

    /**
     * Receives item clicks, server actions and drag starts passed on from the rows.
     */
    public final ServerActionListener listener;
    public final SelectionTracker selectionManager;
    /**
     * Set true by the selection listener while any ID is selected; while true, clicking a row
     * toggles its selection and every row is bound as selected.
     */
    public boolean loading;
    /**
     * While true, the selection listener leaves loading unchanged. It is cleared when the
     * selection becomes non-empty or when loading turns off.
     */
    public boolean awaitingLoad;
    public final LiveCookie<Boolean> loadingState;
    /**
     * Bound as each row's favorite flag; the constructor sets it to true.
     */
    public boolean selectionMode;
    public final LiveData<Boolean> loadingStateLive;
    /**
     * The list displayed before the latest setServers call; the removal observer reads it because
     * removed positions refer to it.
     */
    public List<? extends AcIServer> servers;

    public static interface ServerActionListener {
        public abstract void onItemClick(AcIServer item, View view);
        public abstract void onServerAction(AcIServer item);
        public abstract void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public static final class ServerViewHolder extends RecyclerView.ViewHolder {

        // assigned in a static block so that reading it initializes the class
        public static final int INIT_TRIGGER;
        public final ToolbarBinding binding;
        public final ServerItemCallbacks adapter;

        static {
            INIT_TRIGGER = 0;
        }

        @SuppressLint(value={"ClickableViewAccessibility"})
        public ServerViewHolder(ToolbarBinding binding, ServerItemCallbacks adapter) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = adapter;
            // The menu and the row click use the same listener class, told apart by the last
            // argument, 0 for the menu and 1 for the row.
            binding.setMenuClickListener(new ServerClickListener(binding, this, 0));
            binding.setLongClickListener(new ServerLongClickListener(binding, this));
            binding.setClickListener(new ServerClickListener(binding, this, 1));
            TouchDispatcher touchListener = new TouchDispatcher(this);
            binding.thirdIcon.setOnTouchListener(touchListener);
            // Every new row starts collapsed.
            binding.setExpanded(Boolean.FALSE);
        }
    }

    public ServerListAdapter(ServerActionListener listener) {
        super(new ServerDiffCallback());
        this.listener = listener;
        selectionMode = true;
        loadingState = new LiveCookie<Boolean>(Boolean.FALSE);
        loadingStateLive = loadingState;
        // The tracker gets this adapter as its callbacks, so selection changes can reach the rows.
        selectionManager = new SelectionTracker(new DispatchTask2(this), this);
        selectionManager.listeners.add(new SelectionTracker.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                updateLoadingState();
            }

            @Override
            public void onSelectionReset() {
                updateLoadingState();
            }

            private final void updateLoadingState() {
                // A non-empty selection always clears awaitingLoad, so picking a server turns
                // loading on. Example: picking the first server leaves one selected ID, so
                // setLoading(true) runs; removing the last ID makes the set empty, so
                // setLoading(false) runs.
                if (!selectionManager.selectedIds.isEmpty()) {
                    awaitingLoad = false;
                }
                if (!awaitingLoad) {
                    if (selectionManager.selectedIds.isEmpty()) {
                        setLoading(false);
                    } else if (!loading) {
                        setLoading(true);
                    }
                }
            }
        });
        // Keeps the selection in step when rows are removed, so removed servers don't stay
        // selected.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                List<? extends AcIServer> list = servers;
                if (list != null) {
                    SelectionTracker selectionManager = ServerListAdapter.this.selectionManager;
                    // Indexes into the previous list because the removed positions belong to it.
                    // Example: positionStart 2 with itemCount 3 takes indices 2 to 4; their IDs go
                    // to updateSelection with false.
                    Iterable<? extends AcIServer> subList = list.subList(positionStart, itemCount + positionStart);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(subList, 10));
                    Iterator iterator = subList.iterator();
                    while (iterator.hasNext()) {
                        AcIServer item = (AcIServer)iterator.next();
                        arrayList.add(item.getID());
                    }
                    selectionManager.updateSelection((List<String>)arrayList, false);
                }
            }
        });
    }

    @Override
    public void onItemClick(AcIServer server, View view) {
        listener.onItemClick(server, view);
    }

    /**
     * Looks up each selected ID with a linear search of the current list. IDs with no matching
     * server are skipped, and the order follows the iteration order of selectedIds.
     */
    public final List<AcIServer> getSelectedServers() {
        Iterable selectedIds = selectionManager.selectedIds;
        ArrayList<AcIServer> arrayList = new ArrayList<>();
        for (String id : (Iterable<String>) selectedIds) {
            Intrinsics.checkNotNullParameter(id, "id");
            Iterable iterable = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(iterable, "currentList");
            AcIServer match = null;
            Iterator iterator2 = iterable.iterator();
            while (iterator2.hasNext()) {
                AcIServer server = (AcIServer)iterator2.next();
                if (Intrinsics.areEqual(server.getID(), id)) {
                    match = server;
                    break;
                }
            }
            if (match != null) {
                arrayList.add(match);
            }
        }
        return arrayList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position2) {
        // A full bind with no payloads goes through n.
        this.n((ServerViewHolder)holder, position2);
    }

    @Override
    public void toggleSelection(AcIServer server) {
        selectionManager.toggleSelection(server.getID());
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        listener.onStartDrag(holder);
    }

    @Override
    public void onServerClick(AcIServer server) {
        // While loading is on, a click toggles selection rather than reporting the server to the
        // listener.
        if (!loading) {
            listener.onServerAction(server);
        } else {
            selectionManager.toggleSelection(server.getID());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ServerViewHolder viewHolder = (ServerViewHolder)holder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is read: 1 sets the row selected, 2 clears it, and anything else,
        // an empty list included, leads to a full rebind.
        Object object = payloads.isEmpty() ? null : payloads.get(0);
        if (Intrinsics.areEqual(object, 1)) {
            viewHolder.binding.setSelected(Boolean.TRUE);
        } else if (Intrinsics.areEqual(object, 2)) {
            viewHolder.binding.setSelected(Boolean.FALSE);
        } else {
            this.n(viewHolder, position);
        }
    }

    public void n(ServerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binds the row at this position in the current list: activated shows whether its ID is
        // selected, selected mirrors loading, and favorite mirrors selectionMode.
        Object object = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(object, "server");
        AcIServer server = (AcIServer)object;
        boolean bl = this.selectionManager.isSelected(server.getID());
        boolean bl2 = this.loading;
        boolean bl3 = this.selectionMode;
        Intrinsics.checkNotNullParameter(server, "item");
        ToolbarBinding binding = holder.binding;
        binding.setServer(server);
        binding.getRoot().setActivated(bl);
        binding.setSelected(bl2);
        binding.setFavorite(bl3);

        // Applies the bindings at once instead of on the next frame, so a recycled row doesn't
        // show the previous server's data.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflated without attaching to parent, because RecyclerView adds the row view itself.
        ToolbarBinding binding = (ToolbarBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, LayoutIds.cui_server_setting_item, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ServerViewHolder(binding, this);
    }

    @SuppressWarnings("unchecked")
    public void setServers(List<? extends AcIServer> list) {
        // Holds the list shown before this update; positions of a pending change resolve against it.
        this.servers = getCurrentList();
        // The same list instance does nothing; a changed list must be a new object to be applied.
        // The difference is worked out in the background, then the rows are updated.
        submitList((List<AcIServer>) list);
    }

    public final void setLoading(boolean value) {
        // Returns when the value is unchanged, which avoids rebinding every row for nothing.
        if (loading == value) {
            return;
        }
        loading = value;
        if (!loading) {
            // Turning loading off always clears awaitingLoad.
            awaitingLoad = false;
        }
        int item = getCurrentList().size();
        // Payload 1 marks rows selected and 2 unselected, letting onBindViewHolder(payloads) skip a full rebind.
        Integer n = (loading ? 1 : 2);
        // Covers every row from 0 to the current list size with the same payload.
        notifyItemRangeChanged(0, item, n);
        // Publishes the new value to observers of loadingStateLive.
        loadingState.setValue(loading);
    }
}
