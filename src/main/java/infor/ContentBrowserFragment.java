/*
 * Runs a content browser list with multi-select editing, drag reordering and a selection bar of
 * action icons. The inner ViewCallbacks delegate builds the BrowserAdapter over the shared nodes
 * list. Once the view exists, it registers observers, sets up the selection bar and, when leaves
 * are shown and the host has a searchable fragment, attaches an ItemTouchHelper for drags. A drag
 * reorders the nodes list in place. On release it computes a fractional position between the
 * neighbours and sends it to the backend. Toggling edit mode swaps the visible icon sets, and
 * leaving edit mode on a local root writes the current order to the offline database.
 */
package infor;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;
import java.util.Set;

public class ContentBrowserFragment
        extends ContentBrowserFragment7
        implements CellViewHolder.OnItemActionListener, Toggleable, java.util.Observer {

    public static final int INITIAL_POSITION = 0;

    /**
     * Created in onViewCreated and released in onDestroyView if it was created.
     */
    public NodeLoader loader;

    /**
     * Built by createMenuModel over the shared nodes list; its boundaryIndex splits the list into
     * two sections that drags may not cross.
     */
    public BrowserAdapter adapter;

    /**
     * Inflated once from editBarStub by setupSelectionBar and reset to null in onCreateView; while
     * it is null, updateButtonStates does nothing.
     */
    public View selectionBar;

    public ImageView newFolderIcon, newDashboardIcon, propertiesIcon, permissionsIcon, copyIcon, moveIcon, deleteIcon;

    /**
     * Icon sets swapped by setEnabled: selectionModeViews are shown while editing and newItemViews
     * otherwise. They are filled only when leaves are shown and the fragment is editable.
     */
    public View[] selectionModeViews, newItemViews;

    /**
     * Created only when leaves are shown and the host has a searchable fragment; onItemAction
     * starts drags through it.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Returns false at the first node lacking the permission, using the protected check when
     * checkProtected is set. An empty set returns true, so callers also require a non-empty
     * selection.
     */
    public static boolean allNodesHavePermission(Set<ContentBrowserNode> selectedItems, int permission, boolean checkProtected) {
        if (checkProtected) {
            for (ContentBrowserNode node : selectedItems) {
                if (!node.hasProtectedPermission(permission)) {
                    return false;
                }
            }
        }
        else {
            for (ContentBrowserNode node : selectedItems) {
                if (!node.hasPermission(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * List delegate that creates the adapter and finishes view setup after the superclass has
     * built the view.
     */
    public class ViewCallbacks extends ContentBrowserFragment7.ContentBrowserListDelegate {

        public ViewCallbacks(NodeBrowserFragment<ContentBrowserNode, ContentConnection2, CellViewHolder, CellViewHolder> host) {
            super(host);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            loader = new NodeLoader(getContext());
            // appPreferences may be null, so the observer is added only when it is present;
            // onDestroyView applies the same check when removing it.
            if (session.appPreferences != null) {
                session.appPreferences.addObserver(ContentBrowserFragment.this);
            }
            ApplicationState.dashboardSelection.addObserver(ContentBrowserFragment.this);

            // Set up edit bar.
            if (ContentBrowserFragment.this.host.connectionConfig.hideLeaves) {
                // With leaves hidden, only the selection bar is set up and no drag helper is
                // attached.
                setupSelectionBar(ContentBrowserFragment.this);
            }
            else if (ContentBrowserFragment.this.host.hasSearchableFragment()) {
                // Drag is vertical only and the swipe directions are 0. Long-press drag is
                // disabled, so drags start only through onItemAction.
                itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

                    // draggedNode and dragStartPosition are captured on the first move of a drag
                    // and kept until clearView, while dragTargetPosition follows every move.
                    private ContentBrowserNode draggedNode;
                    private int dragStartPosition, dragTargetPosition;

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        int fromPos = viewHolder.getAdapterPosition();
                        int toPos = target.getAdapterPosition();

                        // Items may not be dragged across the boundary between the two sections.
                        if ((fromPos < adapter.boundaryIndex && toPos >= adapter.boundaryIndex)
                                || (toPos < adapter.boundaryIndex && fromPos >= adapter.boundaryIndex)
                                || fromPos == RecyclerView.NO_POSITION
                                || toPos == RecyclerView.NO_POSITION) {
                            return false;
                        }

                        dragTargetPosition = toPos;
                        // Only the first move records the node and the start, because later moves
                        // begin from intermediate slots.
                        if (draggedNode == null) {
                            draggedNode = nodes.get(fromPos);
                            dragStartPosition = fromPos;
                        }

                        // The node is moved in the shared list so the adapter order matches what
                        // is shown; e.g. moving from 3 to 1 removes index 3 and inserts it at
                        // index 1.
                        if (fromPos >= 0 && toPos >= 0 && fromPos < nodes.size() && toPos < nodes.size()) {
                            ContentBrowserNode node = nodes.remove(fromPos);
                            nodes.add(toPos, node);
                            adapter.notifyItemMoved(fromPos, toPos);
                        }
                        return true;
                    }

                    @Override
                    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        // Called when the drag ends. A null draggedNode means no move happened, so
                        // nothing is sent.
                        final ContentBrowserNode targetNode = draggedNode;
                        if (targetNode != null) {
                            int from = dragStartPosition;
                            int to = dragTargetPosition;
                            // Store the dragged node's new position.
                            synchronized (lock) {
                                if (from >= 0 && to >= 0 && from <= nodes.size() && to <= nodes.size()) {
                                    int size;
                                    int offset;
                                    // The section holding the drop target sets the range, and size
                                    // is that section's last index. E.g. with boundaryIndex 4 and
                                    // 10 nodes, a drop at 2 gives offset 0 and size 3, and a drop
                                    // at 7 gives offset 4 and size 9.
                                    if (to < adapter.boundaryIndex) {
                                        // Range: 0 to boundary
                                        offset = 0;
                                        size = adapter.boundaryIndex - 1;
                                    }
                                    else {
                                        // Range: boundary to end
                                        offset = adapter.boundaryIndex;
                                        size = nodes.size() - 1;
                                    }

                                    // A one-item section has no neighbours to compare. Local roots
                                    // skip this step; their order is written by setEnabled when
                                    // edit mode ends.
                                    if (size - offset > 0 && !rootNode.isLocalType()) {
                                        // The new position lies between the positions of the neighbouring nodes.
                                        float newPos;
                                        // A drop in the last slot gets one past the previous node
                                        // (5.0 gives 6.0). A drop in the first slot gets half the
                                        // next node (2.0 gives 1.0). Any other slot gets the
                                        // midpoint (2.0 and 3.0 give 2.5).
                                        if (to == size) {
                                            newPos = nodes.get(to - 1).getPosition() + 1f;
                                        }
                                        else if (to == offset) {
                                            newPos = nodes.get(to + 1).getPosition() / 2f;
                                        }
                                        else {
                                            newPos = (nodes.get(to - 1).getPosition() + nodes.get(to + 1).getPosition()) / 2f;
                                        }

                                        // Run update on backend
                                        final Float oldPos = targetNode.getPosition();
                                        // The node is repositioned locally first. Its old position
                                        // and start index are handed to NodeMoveCallback along
                                        // with the backend request.
                                        targetNode.setPositionAndSortParentsChildren(newPos);
                                        BackendCommunicator.updateBrowserNodePosition(targetNode, new NodeMoveCallback(ContentBrowserFragment.this, targetNode, oldPos, from));
                                    }
                                }
                            }
                            // Cleared so the next drag records a fresh start.
                            draggedNode = null;
                        }
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

                    @Override
                    public boolean isItemViewSwipeEnabled() {
                        return false;
                    }

                    @Override
                    public boolean isLongPressDragEnabled() {
                        return false;
                    }
                });
                itemTouchHelper.attachToRecyclerView(recyclerView);
                setupSelectionBar(ContentBrowserFragment.this);
            }
        }

        @Override
        public TextColorListItem<ContentBrowserNode, ContentConnection2> createMenuModel() {
            // The third argument is true when leaves are shown.
            adapter = new BrowserAdapter(ContentBrowserFragment.this, nodes, !ContentBrowserFragment.this.host.connectionConfig.hideLeaves);
            return adapter;
        }
    }

    @Override
    public RecyclerAdapterHolder<? extends MenuAdapter<ContentBrowserNode, ContentConnection2, CellViewHolder, CellViewHolder>> createAdapterFactory() {
        return new ViewCallbacks(this);
    }

    @Override
    public Toggleable createEditController() {
        // A toggle controller exists only when isEditable holds; otherwise null is returned.
        return isEditable() ? this : null;
    }

    /**
     * Inflates the selection bar once, caches its icons and decides which icons belong to
     * selection mode and to new-item mode. A second call on the same view does nothing, because
     * selectionBar is already set.
     */
    public static void setupSelectionBar(final ContentBrowserFragment fragment) {
        if (fragment.selectionBar == null) {
            fragment.selectionBar = fragment.editBarStub.inflate();

            // Select all checkbox
            CUIInforCheckBox selectAllCheckBox = fragment.selectionBar.findViewById(R.id.select_all_checkbox);
            fragment.setSelectAllCheckBox(selectAllCheckBox.getCheckBox());

            // Icons
            fragment.newFolderIcon = fragment.selectionBar.findViewById(R.id.cb_edit_new_folder_icon);
            fragment.propertiesIcon = fragment.selectionBar.findViewById(R.id.cb_edit_properties_icon);
            fragment.permissionsIcon = fragment.selectionBar.findViewById(R.id.cb_edit_permissions_icon);
            fragment.copyIcon = fragment.selectionBar.findViewById(R.id.cb_edit_copy_icon);
            fragment.moveIcon = fragment.selectionBar.findViewById(R.id.cb_edit_move_icon);
            fragment.deleteIcon = fragment.selectionBar.findViewById(R.id.cb_edit_delete_icon);
            fragment.newDashboardIcon = fragment.selectionBar.findViewById(R.id.cb_edit_new_dashboard_icon);
            // The new-folder icon gets its own listener (mode 0) in every case; the other icons
            // share one listener with mode 1.
            fragment.newFolderIcon.setOnClickListener(new ContentBrowserClickListener(fragment, 0));

            // With leaves shown, the icon sets and extra listeners are set only when editable;
            // otherwise only the new-folder listener is attached.
            if (!fragment.host.connectionConfig.hideLeaves) {
                // Choose which icons show in each mode.
                boolean isEditable = fragment.isEditable();
                if (isEditable) {
                    // A local root offers neither the permissions nor the copy icon, and only new
                    // folder for new items. A read-only project drops copy and new dashboard. Any
                    // other project gets every icon.
                    if (fragment.rootNode.isLocalType()) {
                        // Align the new-folder icon to the right.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.newFolderIcon.getLayoutParams();
                        params.removeRule(RelativeLayout.LEFT_OF);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        fragment.selectionModeViews = new View[] {selectAllCheckBox, fragment.propertiesIcon, fragment.moveIcon, fragment.deleteIcon};
                        fragment.newItemViews = new View[] {fragment.newFolderIcon};
                    }
                    else if (fragment.session.isCurrentProjectReadOnly()) {
                        fragment.selectionModeViews = new View[] {selectAllCheckBox, fragment.propertiesIcon, fragment.permissionsIcon, fragment.moveIcon, fragment.deleteIcon};
                        fragment.newItemViews = new View[] {fragment.newFolderIcon};
                    }
                    else {
                        fragment.selectionModeViews = new View[] {selectAllCheckBox, fragment.propertiesIcon, fragment.permissionsIcon, fragment.copyIcon, fragment.moveIcon, fragment.deleteIcon};
                        fragment.newItemViews = new View[] {fragment.newFolderIcon, fragment.newDashboardIcon};
                    }

                    // New-item icons start visible, which matches the state after
                    // setEnabled(false).
                    for (View view : fragment.newItemViews) {
                        view.setVisibility(View.VISIBLE);
                    }

                    ContentBrowserClickListener iconClickListener = new ContentBrowserClickListener(fragment, 1);
                    fragment.propertiesIcon.setOnClickListener(iconClickListener);
                    fragment.permissionsIcon.setOnClickListener(iconClickListener);
                    fragment.copyIcon.setOnClickListener(iconClickListener);
                    fragment.moveIcon.setOnClickListener(iconClickListener);
                    fragment.newDashboardIcon.setOnClickListener(iconClickListener);
                    fragment.deleteIcon.setOnClickListener(iconClickListener);
                }
            }
            else {
                // Align the new-folder icon to the right.
                fragment.newFolderIcon.setVisibility(View.VISIBLE);
                // With leaves hidden, only the new-folder icon is shown, pinned to the parent's
                // right edge instead of sitting to the left of another view.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.newFolderIcon.getLayoutParams();
                params.removeRule(RelativeLayout.LEFT_OF);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            // Syncs the icons and the select-all checkbox with the current selection.
            fragment.updateButtonStates(true);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled means edit mode: new-item icons are hidden and selection icons shown, and
        // disabling reverses this. E.g. disabling after reordering three local nodes writes
        // orderCol 0, 1, 2 in list order.
        View[] hiddenViews = enabled ? newItemViews : selectionModeViews;
        View[] visibleViews = enabled ? selectionModeViews : newItemViews;

        for (View view : hiddenViews) {
            view.setVisibility(View.GONE);
        }
        for (View view : visibleViews) {
            view.setVisibility(View.VISIBLE);
        }

        // Persist the current order of local nodes.
        if (!enabled && rootNode.isLocalType()) {
            // Locking on the database instance serialises access while the transaction runs. If an
            // update throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // every row.
            OfflineDatabase db = OfflineStore.getInstance();
            List<ContentBrowserNode> sortedNodes = nodes;
            String configuration = session.appPreferences.getSessionId();
            synchronized (db) {
                db.open();
                db.database.beginTransaction();
                try {
                    for (int i = 0; i < sortedNodes.size(); i++) {
                        ContentBrowserNode node = sortedNodes.get(i);
                        // Each node's in-memory position becomes its list index, so memory and the
                        // stored orderCol agree.
                        node.setPositionAndSortParentsChildren((float) i);
                        ContentValues identity = new ContentValues();
                        identity.put("orderCol", i);
                        // Rows match on both the session id and the node guid, so only this
                        // session's copy of the item changes.
                        db.database.update("OfflineItem", identity, "configuration = ? AND id = ?", new String[]{configuration, node.getGuid()});
                    }

                    db.database.setTransactionSuccessful();
                }
                finally {
                    db.database.endTransaction();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Cleared so setupSelectionBar inflates the stub into the new view instead of keeping the
        // bar of an earlier view.
        selectionBar = null;
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removes both observers added in onViewCreated before the superclass tears down the view;
        // the loader is released afterwards.
        if (session.appPreferences != null) {
            session.appPreferences.deleteObserver(this);
        }
        ApplicationState.dashboardSelection.deleteObserver(this);
        super.onDestroyView();
        if (loader != null) {
            loader.release();
        }
    }

    @Override
    public void onItemAction(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag from the item's handle, since long-press drag is off.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Decides whether edit mode is offered. A null root gives false; otherwise the root is cast to
     * ContentConnection2. Connections other than the listed kinds need a tablet screen and a root
     * with sourceKind 1.
     */
    public final boolean isEditable() {
        MenuRow connection = rootNode;
        if (connection != null) {
            ContentConnection2 readOnly = (ContentConnection2) connection;
            // Offline, widget-copy and kind-2 connections are editable only inside a node.
            if (readOnly.connectionType == TransitionType.Offline || readOnly.connectionType == TransitionType.WidgetCopies || readOnly.colorKind == 2) {
                return currentNode != null;
            }

            return AppUtils.isTabletScreen() && rootNode.sourceKind == 1;
        }
        return false;
    }

    @Override
    public void refresh() {
        // A refresh updates only the icon states and leaves the select-all checkbox untouched.
        updateButtonStates(false);
    }

    /** The session's configuration or the shown dashboard changed. */
    @Override
    public void update(java.util.Observable observable, Object data) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Remembers the open folder on the root. The public dashboards entry or a guid of -1
        // clears it instead.
        if (rootNode != null) {
            if (currentNode != null && ("PublicDashboards".equals(currentNode.getUniqueName()) || "-1".equals(currentNode.getGuid()))) {
                rootNode.currentFolder = null;
            }
            else {
                rootNode.currentFolder = currentNode;
            }
        }
    }

    @Override
    public void onNodeSelected(ContentBrowserNode node, NodeBrowserFragment.ItemState mode, final ValueObserver<NodeBrowserFragment.ProgressAction> callback) {
        // Any search is reset before the superclass handles the selection.
        if (host.hasSearchableFragment()) {
            resetSearch(false);
        }
        super.onNodeSelected(node, mode, callback);
    }

    public void selectNode(ContentBrowserNode node) {
        // Inserting under the lock keeps it in step with the drag handler, which uses the same
        // lock. The empty text is hidden because a child was just added.
        synchronized (lock) {
            rootNode.insertChild(node, true, null);
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }

        NodeBrowserFragment.ItemState mode = NodeBrowserFragment.ItemState.NORMAL;
        if (host.hasSearchableFragment()) {
            resetSearch(false);
        }

        // The node is then opened in NORMAL mode with no progress callback.
        super.onNodeSelected(node, mode, null);
    }

    @Override
    public void setCurrentNode(ContentBrowserNode node) {
        currentNode = node;
        if (currentNode != null) {
            // A non-null node also switches the root to that node's connection; a null node leaves
            // the root unchanged.
            rootNode = node.getContentConnection();
        }
        // Buttons are refreshed only once the adapter exists, since updateButtonStates reads it.
        if (adapter != null) {
            updateButtonStates(true);
        }
    }

    /**
     * New folder needs permission 1 on the open node, or on the root when no node is open.
     * Properties needs exactly one selected item. Move and delete need a non-empty selection with
     * protected permission 1 or 2 on every item. Copy needs a selection plus feature 9 or a local
     * root. Permissions needs one item with plain permission 4.
     */
    public final void updateButtonStates(boolean updateCheckBox) {
        if (selectionBar != null) {
            boolean allowEdit = (currentNode == null ? rootNode : currentNode).hasPermission(1);
            newFolderIcon.setEnabled(allowEdit);


            if (host.hasSearchableFragment()) {
                Set<ContentBrowserNode> checkedNodes = adapter.getSelectedItems();
                boolean isAnyChecked = checkedNodes.size() > 0;

                propertiesIcon.setEnabled(checkedNodes.size() == 1);
                moveIcon.setEnabled(isAnyChecked && allNodesHavePermission(checkedNodes, 1, true));
                copyIcon.setEnabled(isAnyChecked && (session.isFeatureEnabled(9) || rootNode.isLocalType()));
                deleteIcon.setEnabled(isAnyChecked && allNodesHavePermission(checkedNodes, 2, true));
                permissionsIcon.setEnabled(checkedNodes.size() == 1 && allNodesHavePermission(checkedNodes, 4, false));

                int selectionCount = adapter.getSelectedCount();
                if (updateCheckBox && selectAllCheckBox != null) {
                    // notifyChanges is turned off around setChecked so the change made here is not
                    // treated as a select-all by the user. The box is checked only when every item
                    // is selected and at least one exists: 5 of 5 checks it, 0 of 0 does not.
                    notifyChanges = false;
                    selectAllCheckBox.setChecked(adapter.getItemCount() == selectionCount && selectionCount > 0);
                    notifyChanges = true;
                }
            }
        }
    }
}
