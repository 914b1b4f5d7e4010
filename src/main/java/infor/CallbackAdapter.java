/*
 * Routes many unrelated UI callbacks through one class that can serve as a ValueObserver, a
 * Callback or a dialog dismiss callback. Each constructor fixes a kind number together with a
 * target and an argument. accept switches on kind, casts target, argument and the delivered value
 * back to the types that constructor took, and runs that screen's reaction. onResult forwards to
 * accept, so both entry points behave the same. The kind is the only link between a constructor
 * and its branch, so a new constructor needs an unused kind and a matching case; an unmatched kind
 * such as 13 lands in the default branch.
 */
package infor;

import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.TemplateAddListener;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.PropertyChange;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonParseException;

public final class CallbackAdapter implements ValueObserver, Callback, BaseDialogFragment.DismissCallback {
    /**
     * Selects the branch in accept; because the field is final, one instance always handles the
     * same kind.
     */
    public final int kind;
    /**
     * target is what the branch acts on and argument is extra context captured at construction;
     * both are cast without checks, so a wrong pairing fails with ClassCastException only when a
     * value is delivered.
     */
    public final Object target;
    public final Object argument;

    /** A result delivered as a Callback is handled like an accepted value. */
    @Override
    public void onResult(Object object) {
        accept(object);
    }

    @Override
    public void accept(Object object) {
        switch (kind) {
            // Node browser focus: a null action is ignored. Ordinal 0 moves the focus to node and
            // refreshes both the old and the new item, and ordinal 1 clears the focus only when
            // node is the focused item. These branches depend on enum ordinals, so reordering the
            // ProgressAction constants changes the behaviour.
            case 0: {
                final NodeBrowserFragment browserFragment = (NodeBrowserFragment) target;
                final MenuNode node = (MenuNode) argument;
                final NodeBrowserFragment.ProgressAction progressAction = (NodeBrowserFragment.ProgressAction)object;
                if (progressAction != null) {
                    final int ordinal = progressAction.ordinal();
                    if (ordinal == 0) {
                        final MenuAdapter menuAdapter = browserFragment.getAdapter();
                        final MenuNode focusedItem = menuAdapter.focusedItem;
                        // Nothing is refreshed when node already has the focus, so repeated events
                        // leave the adapter untouched.
                        if (node != focusedItem) {
                            menuAdapter.focusedItem = node;
                            if (focusedItem != null) {
                                menuAdapter.refreshItem(focusedItem, true);
                            }
                            if (node != null) {
                                menuAdapter.refreshItem(node, true);
                            }
                        }
                    } else if (ordinal == 1) {
                        final MenuAdapter menuAdapter = browserFragment.getAdapter();
                        final MenuNode focusedItem = menuAdapter.focusedItem;
                        if (node == focusedItem && focusedItem != null) {
                            menuAdapter.focusedItem = null;
                            menuAdapter.refreshItem(focusedItem, true);
                        }
                    }
                }
                break;
            }
            // Side menu state, again chosen by ordinal. 0 makes menuRow the current node; 1 clears
            // the current node if it is menuRow; 2 clears the selected root if it is menuRow; 3
            // makes menuRow the root and clears the current node. Rows whose current-node state
            // changes go into addedNodes and rows whose root state changes go into removedNodes,
            // before notifyDataSetChanged.
            case 1: {
                final SideMenuFragment sideMenuFragment = (SideMenuFragment) target;
                final MenuRow menuRow = (MenuRow) argument;
                final SideMenuFragment.ItemAction summaryAction = (SideMenuFragment.ItemAction) object;
                if (summaryAction != null) {
                    final int ordinal = summaryAction.ordinal();
                    if (ordinal == 0) {
                        final SideMenuAdapter menuAdapter2 = sideMenuFragment.menuAdapter;
                        final MenuRow currentNode = menuAdapter2.currentNode;
                        if (currentNode != null) {
                            // Both the previous and the new current node are recorded, so when A
                            // is replaced by B the set gains both A and B.
                            menuAdapter2.addedNodes.add(currentNode);
                        }
                        if (menuRow != null) {
                            menuAdapter2.addedNodes.add(menuRow);
                        }
                        menuAdapter2.currentNode = menuRow;
                        menuAdapter2.notifyDataSetChanged();
                    } else if (ordinal == 1) {
                        final SideMenuAdapter menuAdapter2 = sideMenuFragment.menuAdapter;
                        final MenuRow currentNode = menuAdapter2.currentNode;
                        if (currentNode == menuRow) {
                            if (currentNode != null) {
                                menuAdapter2.addedNodes.add(currentNode);
                            }
                            menuAdapter2.currentNode = null;
                            menuAdapter2.notifyDataSetChanged();
                        }
                    } else if (ordinal == 2) {
                        final SideMenuAdapter menuAdapter2 = sideMenuFragment.menuAdapter;
                        final MenuRow selectedRoot = menuAdapter2.selectedRoot;
                        if (selectedRoot == menuRow) {
                            if (selectedRoot != null) {
                                menuAdapter2.removedNodes.add(selectedRoot);
                            }
                            menuAdapter2.selectedRoot = null;
                            menuAdapter2.notifyDataSetChanged();
                        }
                    } else if (ordinal == 3) {
                        final SideMenuAdapter menuAdapter2 = sideMenuFragment.menuAdapter;
                        final MenuRow selectedRoot = menuAdapter2.selectedRoot;
                        if (selectedRoot != null) {
                            menuAdapter2.removedNodes.add(selectedRoot);
                        }
                        menuAdapter2.removedNodes.add(menuRow);
                        menuAdapter2.selectedRoot = menuRow;
                        menuAdapter2.currentNode = null;
                        menuAdapter2.notifyDataSetChanged();
                    }
                }
                break;
            }
            // Each delivered map starts its own thread running RefreshRunnable with the fragment
            // and the cache, which keeps the refresh off the delivering thread.
            case 2: {
                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                final DashboardDatabase onlineCache = (DashboardDatabase) argument;
                final Map map = (Map)object;
                new Thread(new RefreshRunnable(dashboardFragment, onlineCache, map)).start();
                break;
            }
            // Only the dashboard is used, and a LAYOUT change is reported for it; the delivered
            // value must still be a ContainerResizeInfo or null to pass the cast.
            case 3: {
                final Dashboard dashboard = (Dashboard) argument;
                final ContainerResizeInfo containerResizeInfo = (ContainerResizeInfo)object;
                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                dashboardFragment.notifyPropertiesChanged(dashboard, PropertyChange.ChangeType.LAYOUT);
                break;
            }
            // Fits the content area to the container. containerSize keeps a copy of the delivered
            // size for the scale checks. resizeTarget is the delivered Point itself, so every
            // adjustment below also changes the object passed to callback.onResult at the end.
            case 4: {
                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                final Callback callback = (Callback) argument;
                final Point point = (Point)object;
                dashboardFragment.containerSize = new Point(point);
                dashboardFragment.resizeTarget = point;
                // Padding covers the margins on both sides: with margins on and a margin size of
                // 10 it is 20, and with margins off it is 0.
                final int paddingSize = ((dashboardFragment.dashboard.margins) ? dashboardFragment.dashboard.getMarginSize() : 0);
                final int padding = paddingSize * 2;
                // An AUTOMATIC width takes percentageWidth of the container. It is widened by
                // heightScale when an EXACT height overflows the container, and capped by the
                // padded scaled width and by maxWidth unless that is -1. Example: with width 1000
                // and a total height of 1600 in 800, heightScale is 2.0; at 50 percent this gives
                // 1000 against a padded limit of 1980, so x becomes 1000. Other layouts only
                // subtract the padding, so 1000 becomes 980. In save-as mode an AUTOMATIC width is
                // left unchanged.
                if (dashboardFragment.dashboard.horizontalLayout == Dashboard.LayoutType.AUTOMATIC) {
                    if (!dashboardFragment.dashboard.isSaveAs()) {
                        double heightScale;
                        if (dashboardFragment.dashboard.verticalLayout == Dashboard.LayoutType.EXACT && dashboardFragment.dashboard.getTotalHeight() > dashboardFragment.containerSize.y) {
                            heightScale = dashboardFragment.dashboard.getTotalHeight() / (double)dashboardFragment.containerSize.y;
                        }
                        else {
                            heightScale = 1.0;
                        }
                        final int width = dashboardFragment.resizeTarget.x;
                        final double scaledWidth = dashboardFragment.dashboard.percentageWidth * width / 100.0 * heightScale;
                        final double min = Math.min(scaledWidth, width * heightScale - padding);
                        dashboardFragment.resizeTarget.x = (int)((dashboardFragment.dashboard.maxWidth != -1) ? Math.min(dashboardFragment.dashboard.maxWidth, min) : min);
                    }
                }
                else {
                    dashboardFragment.resizeTarget.x -= padding;
                }
                // The height follows the width rule with the axes swapped: widthScale grows when
                // an EXACT width overflows the container, and a maxHeight of -1 means no cap.
                if (dashboardFragment.dashboard.verticalLayout == Dashboard.LayoutType.AUTOMATIC) {
                    if (!dashboardFragment.dashboard.isSaveAs()) {
                        double widthScale;
                        if (dashboardFragment.dashboard.horizontalLayout == Dashboard.LayoutType.EXACT && dashboardFragment.dashboard.getTotalWidth() > dashboardFragment.containerSize.x) {
                            widthScale = dashboardFragment.dashboard.getTotalWidth() / (double)dashboardFragment.containerSize.x;
                        }
                        else {
                            widthScale = 1.0;
                        }
                        final int height = dashboardFragment.resizeTarget.y;
                        final double scaledHeight = dashboardFragment.dashboard.percentageHeight * height / 100.0 * widthScale;
                        final double min2 = Math.min(scaledHeight, height * widthScale - padding);
                        dashboardFragment.resizeTarget.y = (int)((dashboardFragment.dashboard.maxHeight != -1) ? Math.min(dashboardFragment.dashboard.maxHeight, min2) : min2);
                    }
                }
                else {
                    dashboardFragment.resizeTarget.y -= padding;
                }
                // The callback receives the same Point instance, which now holds the adjusted
                // size.
                callback.onResult(point);
                break;
            }
            // Moves the navigation web view horizontally by point2.x converted from dp to pixels,
            // minus the root layout width. This is skipped when there is no navigation view or
            // navigation is suppressed. A modified dashboard has its shapes designer refreshed
            // before the margin check and resize.
            case 5: {
                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                final LayoutListener layoutListener = (LayoutListener) argument;
                final Point point2 = (Point)object;
                if (dashboardFragment.webViewNavigation != null && !dashboardFragment.suppressNavigation) {
                    dashboardFragment.webViewNavigation.setTranslationX((float)(AppUtils.dpToPx(point2.x) - dashboardFragment.rootLayout.getWidth()));
                }
                if (dashboardFragment.dashboard.hasBeenModified) {
                    dashboardFragment.refreshShapesDesigner(true);
                }
                dashboardFragment.checkMarginsAndResize(layoutListener);
                break;
            }
            // The widget gets state 1 and the dashboard is marked modified before the drag starts
            // with the original motion event.
            case 6: {
                final MotionEvent motionEvent = (MotionEvent) argument;
                final WidgetFragment dragWidget = (WidgetFragment)object;
                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                dragWidget.setState(1, true);
                dashboardFragment.dashboard.updateModifiedState(true);
                dashboardFragment.startDrag(dragWidget, motionEvent);
                break;
            }
            // Adds the template's model to the dashboard and relayouts the new widget. It then
            // clears the previous selection, makes the new widget both dragged and selected with
            // state 2, and closes the edit operation.
            case 7: {
                final TemplateAddListener addCallback = (TemplateAddListener) target;
                final WidgetModel widget = (WidgetModel) argument;
                final WidgetFragment newAddedWidget = (WidgetFragment) object;
                addCallback.dashboard.dashboard.widgets.add(widget);
                newAddedWidget.postRelayout(false);
                addCallback.dashboard.deselectCurrentWidget();
                final DashboardFragment fragment = addCallback.dashboard;
                fragment.draggedWidget = newAddedWidget;
                fragment.selectedWidget = newAddedWidget;
                newAddedWidget.setState(2, true);
                addCallback.dashboard.finishEditOperation(false);
                break;
            }
            // The argument and the delivered value are both GettingStartedFragment2, but only the
            // argument's pager is used: it gains a page listener for the quick help fragment and
            // drives that fragment's indicator.
            case 8: {
                final GettingStartedFragment2 gettingStartedFragment2 = (GettingStartedFragment2) argument;
                final GettingStartedFragment2 gettingStartedFragment3 = (GettingStartedFragment2)object;
                final GettingStartedQuickHelpFragment quickHelpFragment = (GettingStartedQuickHelpFragment) target;
                final ViewPager viewPager = gettingStartedFragment2.helpPager;
                viewPager.addOnPageChangeListener(new PageChangeListener(quickHelpFragment));
                quickHelpFragment.indicator.setViewPager(viewPager);
                break;
            }
            // Kind 9 restores saved connections for the active session. pending is set before
            // loading, and enabled is cleared only when a list was found.
            case 9: {
                final SilentLogonManager silentLogonManager = (SilentLogonManager) target;
                final Callback callback2 = (Callback) argument;
                final AppPreferences recentFavoritesStore = (AppPreferences)object;
                final SilentLogonManager instance = SilentLogonManager.instance;
                try {
                    silentLogonManager.logonState.pending = true;
                    // Connections are read from the raw JSON held in the app preferences; a null
                    // result takes the FALSE path and leaves the content connections untouched.
                    final ConnectionList connectionList = SettingsStore.getCollection(silentLogonManager.appState.appPreferences.data.rawJson);
                    boolean b;
                    if (connectionList == null) {
                        final String sessionKey = silentLogonManager.appState.appPreferences.data.rawJson;
                        b = false;
                    }
                    else {
                        silentLogonManager.appState.setContentConnections(connectionList.getConnections());
                        silentLogonManager.logonState.enabled = false;
                        b = true;
                    }
                    // The callback is optional; when present it gets TRUE only when a connection
                    // list was found, and FALSE otherwise.
                    if (callback2 != null) {
                        callback2.onResult((b) ? Boolean.TRUE : Boolean.FALSE);
                    }
                }
                catch (Exception ex) {
                    final Float densityScale = AppUtils.densityScale;
                    if (callback2 != null) {
                        callback2.onResult(Boolean.FALSE);
                    }
                }
                break;
            }
            // Kind 10: a debug dialog of the server settings screen was dismissed; nothing to restore.
            case 10:
                break;
            // Kind 11 (Android Beam share) is gone: the platform removed Beam and nothing built it.
            // Kind 12 reports the save result to the page script by calling a callback with the
            // quoted id and a JSON object.
            case 12: {
                final PluginCommandHandler pluginCommandHandler = (PluginCommandHandler) target;
                final String string = (String) argument;
                final WidgetSaveResult saveResult = (WidgetSaveResult)object;
                final Map<String, WidgetMessageType> actionByKey = PluginCommandHandler.ACTION_BY_KEY;
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("contentSaveResult", saveResult.value);
                    // JSONObject.quote turns the id into a JSON string literal, so an id of w1
                    // appears as "w1" in the call, followed by the object that holds
                    // contentSaveResult. The English locale keeps the formatting independent of
                    // the device locale.
                    final String call = String.format(Locale.ENGLISH, "Infor.mobile.callback(%s,%s);", JSONObject.quote(string), jsonObject.toString());
                    pluginCommandHandler.evaluateScript(call);
                }
                catch (JSONException | JsonParseException ex2) {
                    final Float densityScale = AppUtils.densityScale;
                    AppUtils.showToastMessage(ex2.getLocalizedMessage(), 1);
                }
                break;
            }
            // Handles kind 13 and any other unmatched kind. It broadcasts the changed dashboard
            // in-process under the properties-change action, then renames the stored item with
            // that dashboard's unique id to its current name. The delivered value must be a
            // JSONObject or null to pass the cast.
            default: {
                final DashboardToolbarController toolbarController = (DashboardToolbarController)target;
                final Dashboard newDash = (Dashboard)argument;
                final JSONObject jsonResult = (JSONObject)object;
                final Intent intent = new Intent("dashboard_properties_change_action");
                intent.putExtra("dashboard", newDash);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(toolbarController.activity).sendBroadcast(intent);
                toolbarController.sessionData.appPreferences.renameItem(newDash.getUniqueItemIdentifier(), newDash.getName());
                break;
            }
        }
    }

    public CallbackAdapter( androidx.fragment.app.Fragment fragmentActivity,  ServerSettingsActivity settingsActivity) {
        this.kind = 10;
        this.target = fragmentActivity;
        this.argument = settingsActivity;
    }
    /**
     * Several constructors take a DashboardFragment first and differ only in the second parameter
     * type; the static type of that argument, not its runtime class, decides which overload and
     * therefore which kind is used.
     */
    public CallbackAdapter( DashboardFragment dashboardFragment,  Dashboard dashboard) {
        this.kind = 3;
        this.target = dashboardFragment;
        this.argument = dashboard;
    }
    public CallbackAdapter( DashboardFragment dashboardFragment,  DashboardDatabase onlineCache) {
        this.kind = 2;
        this.target = dashboardFragment;
        this.argument = onlineCache;
    }
    public CallbackAdapter( DashboardFragment dashboardFragment,  LayoutListener layoutListener) {
        this.kind = 5;
        this.target = dashboardFragment;
        this.argument = layoutListener;
    }
    public CallbackAdapter( DashboardFragment dashboardFragment,  MotionEvent motionEvent) {
        this.kind = 6;
        this.target = dashboardFragment;
        this.argument = motionEvent;
    }
    public CallbackAdapter( DashboardFragment dashboardFragment,  Callback callback) {
        this.kind = 4;
        this.target = dashboardFragment;
        this.argument = callback;
    }
    public CallbackAdapter( TemplateAddListener addCallback,  WidgetModel widgetModel) {
        this.kind = 7;
        this.target = addCallback;
        this.argument = widgetModel;
    }
    public CallbackAdapter( GettingStartedQuickHelpFragment gettingStartedQuickHelpFragment,  GettingStartedFragment2 gettingStartedFragment2) {
        this.kind = 8;
        this.target = gettingStartedQuickHelpFragment;
        this.argument = gettingStartedFragment2;
    }
    public CallbackAdapter( PluginCommandHandler pluginCommandHandler,  String string) {
        this.kind = 12;
        this.target = pluginCommandHandler;
        this.argument = string;
    }
    public CallbackAdapter( DashboardToolbarController dashboardToolbarController,  Dashboard dashboard) {
        this.kind = 13;
        this.target = dashboardToolbarController;
        this.argument = dashboard;
    }
    public CallbackAdapter( SilentLogonManager silentLogonManager,  Callback callback) {
        this.kind = 9;
        this.target = silentLogonManager;
        this.argument = callback;
    }
    public CallbackAdapter( SideMenuFragment sideMenuFragment,  MenuRow menuRow) {
        this.kind = 1;
        this.target = sideMenuFragment;
        this.argument = menuRow;
    }
    public CallbackAdapter( NodeBrowserFragment nodeBrowserFragment,  MenuNode menuNode) {
        this.kind = 0;
        this.target = nodeBrowserFragment;
        this.argument = menuNode;
    }
}
