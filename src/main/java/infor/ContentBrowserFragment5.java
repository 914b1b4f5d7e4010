/*
 * A content browser screen that lets leaf items be dragged out onto the dashboard that is
 * currently shown. When the top level lists connections, it hides some connection types and
 * appends the children of the toolbox/template connection. A touch helper watches each drag; once
 * the drag passes a small distance, it builds a widget from the template node, switches the
 * dashboard into edit mode and adds the widget there. A synthetic touch-down event is passed along
 * so the dashboard can continue the drag.
 */
package infor;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.content.browser.node.TemplateNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ContentBrowserFragment5 extends ContentBrowserFragment4 {
    /**
     * Distance, in pixels, that a drag must cover on either axis before a widget is created; it
     * comes from 10 dp through dpToPx.
     */
    public static final float SWIPE_THRESHOLD = DisplayUtils.dpToPx(10.0F);
    /**
     * Assigned in onViewCreated; canSelectItem calls startDrag on it, so it must be set before
     * items can be selected.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Only leaf nodes are accepted. Each one starts a manual drag right away, because long-press
     * dragging is turned off below. Null or non-leaf nodes return false.
     */
    @Override
    public boolean canSelectItem(RecyclerView.ViewHolder viewHolder, ContentBrowserNode n) {
        if (n != null && n.isLeaf()) {
            itemTouchHelper.startDrag(viewHolder);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationState.DashboardSelection dashboardSelection = ApplicationState.dashboardSelection;
        Object node = currentNode;
        // Publishes the node being browsed, or the root when no node is open yet, as the app-wide
        // selected node.
        dashboardSelection.setSelectedNode((ContentBrowserNode) (node == null ? rootNode : node));
    }

    @Override
    public void loadChildNodes(List<? extends ContentBrowserNode> list, TaskCallback<List<? extends ContentBrowserNode>> callback) {
        // The whole list is treated as connections only when its first element is a
        // ContentConnection2. Every other element is then cast the same way, so a mixed list would
        // throw ClassCastException.
        if (!list.isEmpty() && list.get(0) instanceof ContentConnection2) {
            final List<ContentBrowserNode> filteredView = new ArrayList<>(list.size());
            ContentConnection2 templatesCollection = null;
            Iterator<? extends ContentBrowserNode> iterator = list.iterator();

            while (iterator.hasNext()) {
                ContentBrowserNode node = iterator.next();
                ContentConnection2 collectionCfg = (ContentConnection2) node;
                TransitionType collectionType = collectionCfg.connectionType;
                // Hidden entries are Contents connections with sourceKind 1, and every Recents,
                // Favorites, Settings or Offline connection.
                if (collectionType == TransitionType.Contents && collectionCfg.sourceKind == 1
                        || collectionType == TransitionType.Recents
                        || collectionType == TransitionType.Favorites
                        || collectionType == TransitionType.Settings
                        || collectionType == TransitionType.Offline) {
                    continue;
                }
                // The toolbox connection is not listed itself; its children are appended instead.
                if (collectionType == TransitionType.Toolbox) {
                    // If more than one Toolbox connection is present, the last one in the list is
                    // kept.
                    templatesCollection = collectionCfg;
                    continue;
                }
                filteredView.add(node);
            }

            if (templatesCollection == null) {
                // With no Toolbox entry in the list, the session's template content is used as the
                // fallback source.
                templatesCollection = session.templateContent;
            }

            if (templatesCollection == null) {
                callback.onSuccess(filteredView);
                return;
            }

            // Loads asynchronously. The result lists the remaining connections first and the
            // template children after them. Cancel and error are passed straight to the caller's
            // callback.
            templatesCollection.getChildren(true, new TaskCallback<List<ContentBrowserNode>>() {
                @Override
                public void onSuccess(List<ContentBrowserNode> nodes) {
                    filteredView.addAll(nodes);
                    callback.onSuccess(filteredView);
                }

                @Override
                public void onCancelled() {
                    callback.onCancelled();
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
            // Returning here keeps the superclass from loading the same list a second time.
            return;
        }

        super.loadChildNodes(list, callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Drag flags 15 combine UP, DOWN, LEFT and RIGHT (1|2|4|8). Swipe flags are 0, so onSwiped
        // is never reached.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(15, 0) {
            // True once this drag has produced a widget, so later frames of the same drag do not
            // add another one. It is reset in clearView.
            public boolean swiped;

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

                ListItemViewHolder holder = (ListItemViewHolder) viewHolder;
                // Restores the original color state list that onSelectedChanged replaced with a
                // fixed color.
                holder.titleView.setTextColor(holder.defaultTextColors);

                swiped = false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

                if (swiped) return;
                // Only one axis has to reach the threshold. With a 20 px threshold, dX=5 and dY=25
                // goes on, while dX=5 and dY=5 returns.
                if (Math.abs(dX) < SWIPE_THRESHOLD && Math.abs(dY) < SWIPE_THRESHOLD) return;

                ContentBrowserNode node = getAdapter().getItemAt(viewHolder.getAdapterPosition());
                // Only nodes whose content type has ordinal 5 are turned into widgets; other nodes
                // can be dragged but add nothing.
                if (node == null || node.getContentType().ordinal() != 5) return;

                ApplicationState.DashboardSelection dashboardSelection = ApplicationState.dashboardSelection;
                Dashboard dashboard = dashboardSelection.dashboardModel;
                DashboardFragment showingDashboard = dashboardSelection.dashboard;
                if (dashboard != null) {
                    boolean started = true;
                    if (dashboard.hasProtectedPermission(1) &&
                            showingDashboard != null &&
                            node instanceof TemplateNode
                    ) {
                        WidgetModel widgetModel = WidgetModel.fromItem(((TemplateNode) node).getTemplateObject(), dashboard);
                        widgetModel.widgetId = UUID.randomUUID().toString();
                        widgetModel.resolveUrl();

                        BaseActivity dashboardActivity = (BaseActivity) ApplicationState.getCurrentStartedRmActivity();
                        DashboardFragment currentDashboard = dashboardSelection.dashboard;
                        // Tells the current activity whether a dashboard is there to receive the
                        // touch events that follow.
                        dashboardActivity.dispatchingTouch = currentDashboard != null;
                        dashboardActivity.dashboard = currentDashboard;

                        int[] location = new int[2];
                        viewHolder.itemView.getLocationOnScreen(location);
                        // A synthetic ACTION_DOWN at the item's top-left screen corner. It is
                        // handed to the dashboard through CallbackAdapter for the widget that is
                        // added.
                        MotionEvent motionEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, location[0], location[1], 0);

                        // If the dashboard is not in edit mode and startEditing(false) fails,
                        // swiped stays false and a later frame of the same drag tries again.
                        if (!showingDashboard.editMode && !showingDashboard.startEditing(false)) {
                            started = false;
                        } else {
                            widgetModel.dirty = true;
                            showingDashboard.widgetDragged = true;
                            showingDashboard.layoutChanged = true;
                            showingDashboard.addWidget(widgetModel, new CallbackAdapter(showingDashboard, motionEvent), true);

                            showingDashboard.hideEditFragment();
                        }
                        // Also stays false when there is no dashboard, no protected permission 1,
                        // or a non-template node, so every later frame repeats these checks.
                        swiped = started;
                    }
                }

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    TextView titleView = ((ListItemViewHolder) viewHolder).titleView;
                    // setTextColor(int) replaces the title's color state list with its present
                    // color, so the color stays the same while dragging until clearView restores
                    // it.
                    titleView.setTextColor(titleView.getCurrentTextColor());
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags start only through startDrag in canSelectItem.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false means items are never reordered within the list.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
