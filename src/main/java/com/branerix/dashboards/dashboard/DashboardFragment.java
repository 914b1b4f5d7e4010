package com.branerix.dashboards.dashboard;

import androidx.fragment.app.FragmentActivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.PropertyChange;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.TwoDScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import infor.AnimationHost;
import infor.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import infor.CallbackAdapter;
import infor.MultiplexListener;
import infor.ResizeAction;
import infor.ContainerResizeInfo;
import infor.ContentBrowserItem;
import infor.DashboardActionRunnable;
import infor.DashboardAnimationUpdater;
import infor.DashboardClickListener2;
import infor.DashboardFacade;
import infor.TooltipView;
import infor.DialogController;
import infor.FilledNeighbour;
import infor.JsBridge;
import infor.LayoutListener;
import infor.LayoutOperation;
import infor.PluginCommandHandler;
import infor.PropertiesListener;
import infor.ScreenUpdate;
import infor.SnapLine2;
import infor.SwapResult;
import infor.TooltipController;
import infor.TouchHost;
import com.branerix.dashboards.dashboard.model.Identifier;
import infor.ZoomTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dashboard canvas: holds one {@link WidgetFragment} per widget of the dashboard model, lays them out on a
 * zoomable, scrollable workspace, and runs the edit mode (select, drag, resize, add and delete widgets) with the
 * layouting script (layouting.js, through {@link DashboardFacade}) deciding where the shapes go.
 */
public class DashboardFragment extends Fragment implements TouchHost, AnimationHost, Navigator.NavigatorListener, PropertiesListener {

    /** Largest area (in square dp) a shape may cover; the layouting script is told the same limit. */
    public static final int MAX_SHAPE_AREA = 4000 * 4000;

    /** Widget fragments by widget id, in the order they were added. */
    public static class WidgetMap<K, V> extends LinkedHashMap<K, V> {
    }

    /** State of the drag or resize gesture that is running; the script replies read it. */
    public static class DragState {
        public WidgetFragment widget;
        public String widgetKey;
        public List<WidgetFragment> widgetsToMove = new LinkedList<>();
        /** True while the finger is still down; the reply then only ends the step. */
        public boolean isDragging;
        public LayoutOperation swapData;
        public int resizeSide;
        public int deltaX;
        public int deltaY;
        public int targetX;
        public int targetY;
        public MotionEvent motionEvent;
        /** Where the gesture started, in dashboard pixels. */
        public PointF startPoint;
        /** The dragged widget's position when the gesture started, in dashboard pixels. */
        public Point startPosition;
    }

    /** Loads the parameter values (networks) of the dashboard for one widget and hands them to it. */
    public class NetworkLoader {
        public final WidgetFragment fragment;

        public NetworkLoader(WidgetFragment fragment) {
            this.fragment = fragment;
        }

        public void load() {
            dashboard.loadNetworks(new NetworksCallback(this));
        }
    }

    /** Carries a layout listener through the script calls of one container resize. */
    public class LayoutCallback {
        public final DashboardFragment dashboard = DashboardFragment.this;
        public final LayoutListener layout;

        public LayoutCallback(LayoutListener layout) {
            this.layout = layout;
        }
    }

    /* --------------------------------------------------------------------------------------- */
    // Model
    /* --------------------------------------------------------------------------------------- */
    public Dashboard dashboard;
    public Dashboard previousDashboard;
    public ContentBrowserItem browserItem;
    public ContentBrowserItem contentItem;
    public ContentBrowserItem pendingItem;
    public Identifier identifier;
    public final WidgetMap<String, WidgetFragment> widgets = new WidgetMap<>();
    public DashboardFacade dashboardFacade;

    /* --------------------------------------------------------------------------------------- */
    // Views
    /* --------------------------------------------------------------------------------------- */
    public View rootLayout;
    public TwoDScrollView workspaceScrollView;
    public RelativeLayout workspaceLayout;
    public DashboardView dashboardView;
    public View dashboardLayer;
    public FrameLayout widgetsContainer;
    public FrameLayout overlayContainer;
    public View overlayView;
    public View placeholder;
    public View placeholderView;
    public Navigator navigator;
    public View previewView;
    public View previewFrame;
    public TextView zoomIndicator;
    public int zoomIndicatorWidth;
    public ImageView loadingIndicator;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public FloatingActionButton addWidgetFab;
    public View addContentContainer;
    public ViewStub annotationHintStub;
    public View webViewNavigation;
    public WebView navigationWebView;
    public View editBar;
    public ContextThemeWrapper themeWrapper;
    public Integer dialogTheme;
    public TooltipController tooltipFactory;
    public TooltipView activeTooltip;
    public WidgetFragment tooltipWidget;
    public SelectableNodeFilter nodeFilter;
    /** Popups and dialogs the widgets' pages have open, shared by the widgets of this dashboard. */
    public final infor.TagRegistry popupManager = new infor.TagRegistry();
    public infor.DialogManager dialogManager;
    public DialogController activeDialog;
    public WeakReference<DialogController> dialogRef;
    public final List<View> hotspotViews = new ArrayList<>();

    /* --------------------------------------------------------------------------------------- */
    // State
    /* --------------------------------------------------------------------------------------- */
    public boolean active;
    public boolean editMode;
    public boolean pendingEditMode;
    public boolean placing;
    public boolean interactiveMode;
    public boolean dashboardBusy;
    public boolean dashboardReady;
    public boolean dashboardSaved;
    public boolean offlineView;
    public boolean loadInProgress;
    public boolean loadRequested;
    public int loadedCount;
    public boolean refreshPending;
    public boolean thumbnailRequested;
    public boolean savingOnlineCache;
    public boolean layoutChanged;
    public boolean widgetDragged;
    public boolean expanded = true;
    public boolean reloading;
    public boolean progressEnabled = true;
    public String progressMessage;
    public boolean navigationVisible;
    public boolean suppressNavigation;
    public boolean countdownActive;
    public boolean countdownRestartPending;
    public WidgetFragment pendingWidget;
    /** The content item the shown dashboard was opened from (offline mode offers to reopen it once online). */
    public ContentBrowserItem currentPage;
    public Object batchDeleteState;
    public Runnable pendingAction;
    public final List<PropertiesListener> pushingListeners = new ArrayList<>();
    public final LinkedList<ScreenUpdate> screenUpdates = new LinkedList<>();

    public WidgetFragment selectedWidget;
    public WidgetFragment stashedWidget;
    public WidgetFragment focusedWidget;
    public WidgetFragment activeWidget;
    public WidgetFragment touchedWidget;
    public WidgetFragment draggedWidget;
    public WidgetFragment replacedWidget;
    public WidgetFragment selectionPending;
    public boolean keepSelection;
    public FilledNeighbour snapCandidate;

    /** Sizes in dp: the measured container, the size the dashboard is laid out to, and the defaults. */
    public Point containerSize;
    public Point resizeTarget;
    public Point dashboardSize = new Point();
    public Point reportSize;
    public Point defaultSize;

    /* --------------------------------------------------------------------------------------- */
    // Gestures and zoom
    /* --------------------------------------------------------------------------------------- */
    public ZoomTouchListener zoomConfig;
    public final Matrix touchMatrix = new Matrix();
    public boolean zoomMode;
    public boolean zooming;
    public boolean navigatorTouch;
    public boolean isLightTheme;
    public float currentScale = 1f;
    public float lastIndicatorScale;
    public long indicatorShownAt;
    public PointF scaleFocus;
    public PointF scaleStartFocus;
    public PointF scaleStartScrollPoint;
    public PointF pendingScroll = new PointF();
    public Point scrollPosition = new Point();
    public int scrollXAtAnimation;
    public Integer primaryPointerIndex;
    public Integer secondaryPointerIndex;
    public PointF pinchStartFocus;
    public float pinchStartDx;
    public float pinchStartDy;
    public float pinchRotation;
    public boolean previewAnimating;
    public long previewAnimationDuration = 150L;
    public final Runnable previewAnimationEnd = new Runnable() {
        @Override
        public void run() {
            previewAnimating = false;
        }
    };

    public final DragState dragState = new DragState();
    public boolean dragInProgress;
    public boolean dragEnded;
    public boolean resizing;
    public boolean gestureStarted;
    public MotionEvent pendingMotionEvent;
    public MotionEvent pendingDragEvent;
    public int activePointerId;
    public PointF lastTouchPoint = new PointF();
    public int[] resizeSides = new int[0];
    public Point[] resizeOffsets = {new Point(), new Point()};
    public boolean pendingLayout;
    public boolean editOverlayShown;

    /* --------------------------------------------------------------------------------------- */
    // Script replies and tasks
    /* --------------------------------------------------------------------------------------- */
    public final DashboardSizingCallback sizingCallback = new DashboardSizingCallback(this);
    public final DashboardLoadCallback insideWidgetCallback = new DashboardLoadCallback(this);
    public final TilingResponseHandler tilingCallback = new TilingResponseHandler(this);
    public final SnappingResponseHandler snappingCallback = new SnappingResponseHandler(this);
    public final ResizeResponseHandler resizeCallback = new ResizeResponseHandler(this);
    /** The answer whether the last touch point lies inside another shape decides between swapping and pushing. */
    public final JsBridge.BooleanCallback pointInsideCallback = new JsBridge.BooleanCallback() {
        @Override
        public void onResult(Object result) {
            if (dragState.widget == null) {
                return;
            }
            if (Boolean.TRUE.equals(result)) {
                // Over another shape the tiling answer already placed the widgets; the step ends here.
                if (dragState.isDragging) {
                    AppUtils.runOnUiThread(dragEndRunnable);
                } else {
                    onWidgetInteractionEnd(DashboardFragment.this, dragState.widget);
                }
            } else {
                dashboardFacade.requestComplexPush(dragState.widget, toGridPoint(dragState.widget), snappingCallback);
            }
        }
    };
    /** Ends one step of a drag: the newest event that came while the script was busy is handled next. */
    public final Runnable dragEndRunnable = new Runnable() {
        @Override
        public void run() {
            endDrag(1);
        }
    };
    /** Ends the whole drag or resize of the widget in dragState. */
    public final Runnable interactionEndTask = new Runnable() {
        @Override
        public void run() {
            onWidgetInteractionEnd(DashboardFragment.this, dragState.widget);
        }
    };

    /* --------------------------------------------------------------------------------------- */
    // Lifecycle
    /* --------------------------------------------------------------------------------------- */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        themeWrapper = new ContextThemeWrapper(requireContext(), R.style.SohoXi);
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        rootLayout = view;
        workspaceScrollView = view.findViewById(R.id.dashboard_scroll_view);
        workspaceLayout = view.findViewById(R.id.dashboard_workspace);
        dashboardView = view.findViewById(R.id.dashboard_view);
        dashboardLayer = dashboardView;
        widgetsContainer = view.findViewById(R.id.dashboard_widgets_container);
        overlayContainer = view.findViewById(R.id.dashboard_overlay_container);
        overlayView = view.findViewById(R.id.dashboard_annotation_overlay);
        navigator = view.findViewById(R.id.dashboard_navigator);
        previewView = view.findViewById(R.id.dashboard_preview);
        previewFrame = view.findViewById(R.id.dashboard_preview_frame);
        zoomIndicator = view.findViewById(R.id.dashboard_zoom_indicator);
        loadingIndicator = view.findViewById(R.id.dashboard_loading_indicator);
        progressBar = view.findViewById(R.id.dashboard_progress_bar);
        swipeRefresh = view.findViewById(R.id.dashboard_swipe_refresh);
        addWidgetFab = view.findViewById(R.id.dashboard_add_widget_fab);
        addContentContainer = view.findViewById(R.id.dashboard_edit_add_content);
        annotationHintStub = view.findViewById(R.id.dashboard_annotation_hint_stub);
        webViewNavigation = view.findViewById(R.id.dashboard_webview_navigation);
        editBar = view.findViewById(R.id.dashboard_edit_bar);
        zoomIndicatorWidth = AppUtils.getDimensionPixelSize(R.dimen.dashboard_zoom_indicator_width);
        defaultSize = new Point(AppUtils.getCurrentActivityWidthDp(), AppUtils.getCurrentActivityHeightDp());

        if (DashboardFacade.instance == null) {
            DashboardFacade.instance = new DashboardFacade();
        }
        dashboardFacade = DashboardFacade.instance;
        tooltipFactory = new infor.DefaultTooltipController();
        dialogManager = new infor.DialogManager(requireActivity());

        navigator.setNavigatorListener(this);
        dashboardView.setScaleChangedListener(navigator);
        workspaceScrollView.scrollListener = navigator;
        addWidgetFab.setOnClickListener(new DashboardClickListener2(this, 0));
        view.findViewById(R.id.dashboard_webview_navigation_toggle).setOnClickListener(new DashboardClickListener2(this, 1));
        view.findViewById(R.id.dashboard_webview_back).setOnClickListener(new DashboardClickListener2(this, 2));
        view.findViewById(R.id.dashboard_webview_forward).setOnClickListener(new DashboardClickListener2(this, 3));
        // A new size of the screen (rotation, split screen) lays the dashboard out again.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (dashboard != null && oldRight - oldLeft > 0 && right - left != oldRight - oldLeft) {
                    new CallbackAdapter(DashboardFragment.this, new ResizeAction(1)).accept(new Point(AppUtils.pxToDp(right - left), AppUtils.pxToDp(bottom - top)));
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                refreshAllWidgets();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        active = true;
        if (dashboard != null) {
            dashboard.dashboardRef = new WeakReference<>(this);
            identifier = dashboard;
            offlineView = dashboard.state == 2;
            workspaceScrollView.setBackgroundColor(dashboard.backgroundColor);
        }
        contentItem = browserItem;
        currentPage = browserItem;
        AnimationDrawable loading = (AnimationDrawable) AppUtils.getDrawableRes(R.drawable.dashboard_loading_animation);
        loadingIndicator.setImageDrawable(loading);
        loading.start();
        // The widget views are built after the first layout pass, when the container has a size. Without a
        // dashboard (opened while its copy still loads from the server) the fragment only shows the loading state.
        if (dashboard != null) {
            widgetsContainer.post(new DashboardActionRunnable(this, 9));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (activeTooltip != null) {
            activeTooltip.dismiss();
            activeTooltip = null;
        }
        if (ApplicationState.dashboardSelection.dashboard == this) {
            ApplicationState.dashboardSelection.dashboard = null;
        }
        if (dashboard != null && dashboard.dashboardRef != null && dashboard.dashboardRef.get() == this) {
            dashboard.dashboardRef = null;
        }
        widgets.clear();
        active = false;
        super.onDestroyView();
    }

    /* --------------------------------------------------------------------------------------- */
    // Host access
    /* --------------------------------------------------------------------------------------- */

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return themeWrapper != null ? themeWrapper : getActivity();
    }

    public Context requireActivityContext() {
        return requireActivity();
    }

    public PluginCommandHandler getPluginCommandHandler() {
        return selectedWidget == null ? null : selectedWidget.getBridge();
    }

    /* --------------------------------------------------------------------------------------- */
    // Widgets
    /* --------------------------------------------------------------------------------------- */

    /**
     * Creates the fragment of one widget and adds its view to the widgets container. The listener gets the
     * fragment once it is added.
     */
    public WidgetFragment addWidgetView(WidgetModel model, CallbackAdapter listener, boolean animated) {
        WidgetFragment widget = new WidgetFragment();
        widget.dashboard = this;
        widget.animationHost = this;
        widget.setWidgetModel(model);
        widget.isInitialized = animated;
        widgets.put(model.widgetId, widget);
        getChildFragmentManager().beginTransaction()
                .add(R.id.dashboard_widgets_container, widget, model.widgetId)
                .commitNowAllowingStateLoss();
        if (listener != null) {
            listener.accept(widget);
        }
        updateEmptyState();
        return widget;
    }

    /**
     * Adds a widget that the user placed in edit mode: the server creates it first and gives its id; the callback
     * stores the model in the dashboard and selects the new widget.
     */
    public void addWidget(final WidgetModel model, final CallbackAdapter callback, final boolean animated) {
        BackendCommunicator.createWidget(model, model.connection.getGuid(), BackendRequest.RequestOrigin.OTHERS, new infor.TaskCallback<String>() {
            @Override
            public void onSuccess(String id) {
                model.widgetId = id;
                placing = false;
                addWidgetView(model, callback, animated);
                dashboard.updateModifiedState(true);
                refreshShapesDesigner(true);
                applyPendingEditMode();
            }

            @Override
            public void onError(infor.ApiError error) {
                onCancelled();
                AppUtils.showErrorToast(error);
            }

            @Override
            public void onCancelled() {
                placing = false;
                applyPendingEditMode();
            }
        });
    }

    /** Called by each widget when its content has loaded; the last one marks the dashboard loaded. */
    public void onWidgetLoaded() {
        loadedCount++;
        if (loadedCount >= widgets.size()) {
            onDashboardPartLoaded();
        }
    }

    public void onDashboardPartLoaded() {
        loadInProgress = false;
        widgetsContainer.post(new DashboardActionRunnable(this, 4));
        widgetsContainer.post(new DashboardActionRunnable(this, 7));
        scheduleDashboardReady(500L);
    }

    /** Marks the dashboard ready after the delay, tells the toolbar and takes the thumbnail. */
    public void scheduleDashboardReady(long delay) {
        widgetsContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ApplicationState.isFragmentAlive(DashboardFragment.this)) {
                    return;
                }
                dashboardReady = true;
                LocalBroadcastManager.getInstance(ApplicationState.instance).sendBroadcast(new Intent("Dashboard ready broadcast"));
                new DashboardActionRunnable(DashboardFragment.this, 1).run();
            }
        }, delay);
    }

    public void updateEmptyState() {
        View empty = rootLayout.findViewById(R.id.dashboard_empty_text);
        empty.setVisibility(dashboard != null && dashboard.widgets.isEmpty() && widgets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The empty-dashboard note also tells the user how to add widgets while in edit mode. */
    public void updateNoteVisibility() {
        updateEmptyState();
        TextView empty = rootLayout.findViewById(R.id.dashboard_empty_text);
        empty.setText(editMode ? R.string.dashboard_empty_edit_note : R.string.dashboard_empty_note);
    }

    public void updateWidget(WidgetModel model, boolean animated, Runnable onDone) {
        WidgetFragment widget = widgets.get(model.widgetId);
        if (widget != null) {
            if (widget.isCollapsePending) {
                // collapsed or expanded: the server keeps the new state
                model.requestCollapsedState();
            }
            widget.postRelayout(!animated);
            widget.updateCollapseArrow(null);
        }
        dashboard.updateModifiedState(true);
        refreshShapesDesigner(true);
        if (onDone != null) {
            onDone.run();
        }
    }

    /** A widget was collapsed or expanded: its new bounds are laid out and the others follow. */
    public void updateCollapsedWidget(WidgetModel model, boolean collapsed, Runnable onDone) {
        expanded = !collapsed;
        updateWidget(model, true, onDone);
        checkMarginsAndResize(null);
    }

    public void applyCollapsedState(FilledNeighbour[] shapes, boolean collapsed) {
        for (FilledNeighbour shape : shapes) {
            WidgetFragment widget = widgets.get(shape.widgetKey);
            if (widget != null) {
                widget.applyLayout(shape, true, null, false);
            }
        }
    }

    /**
     * The widget is about to be deleted: the parameter networks it leads lose their leading widget, so the
     * other widgets of those networks no longer wait for its values.
     */
    public void deleteLeadingWidgets(WidgetModel model) {
        for (infor.WidgetState binding : dashboard.parameterBindings) {
            if (model.widgetId.equals(binding.leadingWidgetId)) {
                binding.leadingWidgetId = null;
                binding.dirty = true;
            }
        }
    }

    public void saveWidgetLayout(WidgetFragment widget) {
        widget.model.commitBounds();
        dashboard.updateModifiedState(true);
    }

    public void saveWebViewUrl(WidgetFragment widget) {
        String url = widget.webView == null ? null : widget.webView.getUrl();
        if (url != null && !url.equals(widget.model.url)) {
            widget.model.url = url;
            dashboard.updateModifiedState(true);
        }
    }

    public void resetWidgets(List<WidgetFragment> targets) {
        if (targets == null) {
            return;
        }
        for (WidgetFragment widget : targets) {
            widget.reset();
        }
    }

    public void refreshAllWidgets() {
        loadedCount = 0;
        for (WidgetFragment widget : widgets.values()) {
            widget.isLoadingStarted = false;
            if (widget.webView != null) {
                widget.webView.reload();
            } else {
                widget.loadWebView(false);
            }
        }
    }

    /** Lays every widget out again from its model, after a batch change of the model. */
    public void refreshDashboard() {
        for (WidgetFragment widget : widgets.values()) {
            widget.refresh();
        }
        refreshShapesDesigner(true);
        updateEmptyState();
    }

    public void refreshLayout() {
        for (WidgetFragment widget : widgets.values()) {
            widget.postRelayout(false);
        }
        navigator.scheduleRefresh(false);
    }

    public void postDashboardLayout() {
        widgetsContainer.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout();
            }
        });
    }

    /** Opens another dashboard in this fragment, e.g. when a single-widget dashboard is replaced. */
    public void replaceDashboard(Dashboard newDashboard) {
        previousDashboard = dashboard;
        dashboard = newDashboard;
        loadedCount = 0;
        dashboard.dashboardRef = new WeakReference<>(this);
        ApplicationState.dashboardSelection.setSelectedDashboard(newDashboard, false);
        widgets.clear();
        getChildFragmentManager().getFragments();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof WidgetFragment) {
                getChildFragmentManager().beginTransaction().remove(child).commitNowAllowingStateLoss();
            }
        }
        new DashboardActionRunnable(this, 9).run();
    }

    public void performDefaultAction() {
        if (pendingAction != null) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    public void enforceCountdownActivation() {
        if (pendingWidget != null) {
            pendingWidget.stopTimer(1);
        }
        countdownActive = false;
        if (countdownRestartPending) {
            countdownRestartPending = false;
            countdownActive = true;
            enforceCountdownActivation();
        }
    }

    /* --------------------------------------------------------------------------------------- */
    // Selection
    /* --------------------------------------------------------------------------------------- */

    /** The widget's page asked for interaction: touches on it go to its page until it is deselected. */
    public void openGallery(WidgetFragment widget) {
        selectWidget(widget);
        widget.applySelection(true);
        touchedWidget = widget;
        interactiveMode = true;
    }

    /**
     * Selects the widget: in edit mode its menu and resize arrows show; selected again (the menu's Interact, a double
     * tap) or outside edit mode, touches on it go to its page.
     */
    public void selectWidget(WidgetFragment widget) {
        if (selectedWidget != widget) {
            deselectCurrentWidget();
            selectedWidget = widget;
            widget.listener = null;
            widget.animationHost = this;
            widget.setState(editMode ? 2 : 1, true);
            navigator.setNavigationActivated(false);
            if (editMode) {
                widget.setDimOverlay(false);
                return;
            }
        }
        widget.applySelection(true);
        touchedWidget = widget;
    }

    public void deselectCurrentWidget() {
        touchedWidget = null;
        interactiveMode = false;
        if (selectedWidget != null) {
            selectedWidget.setState(0, false);
        }
        new DashboardActionRunnable(this, 8).run();
    }

    public void deselectWidget() {
        if (!keepSelection) {
            deselectCurrentWidget();
        }
    }

    public void refreshSelection() {
        WidgetFragment widget = stashedWidget != null ? stashedWidget : selectedWidget;
        if (widget != null) {
            selectedWidget = null;
            selectWidget(widget);
        }
    }

    public void clearOtherSelections(WidgetFragment keep) {
        for (WidgetFragment widget : widgets.values()) {
            if (widget != keep && widget != dragState.widget) {
                widget.finishInteraction();
            }
        }
        clearAllHotspots();
    }

    public WidgetFragment findWidgetAt(MotionEvent event) {
        PointF point = toDashboardPoint(new PointF(event.getX(), event.getY()));
        WidgetFragment found = null;
        for (WidgetFragment widget : widgets.values()) {
            if (widget.containsPoint(point.x, point.y)) {
                found = widget;
            }
        }
        return found;
    }

    /* --------------------------------------------------------------------------------------- */
    // Edit mode
    /* --------------------------------------------------------------------------------------- */

    /** Enters edit mode if the dashboard may be changed; returns whether it is in edit mode now. */
    public boolean startEditing(boolean fromUser) {
        if (dashboard == null || dashboard.isProtected() || offlineView) {
            return false;
        }
        setEditMode(true);
        return true;
    }

    public void exitEditMode() {
        deselectCurrentWidget();
        hideEditFragment();
        setEditMode(false);
    }

    public void setEditMode(boolean edit) {
        if (placing) {
            pendingEditMode = edit;
            return;
        }
        editMode = edit;
        pendingEditMode = edit;
        for (WidgetFragment widget : widgets.values()) {
            widget.updateCollapseArrow(null);
            widget.updateLoadingState();
            widget.setDimOverlay(edit && widget != selectedWidget);
        }
        addWidgetFab.setVisibility(edit ? View.VISIBLE : View.GONE);
        editBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        swipeRefresh.setEnabled(!edit);
        updateNoteVisibility();
        if (edit) {
            refreshShapesDesigner(true);
        }
        Intent intent = new Intent("Dashboard edit mode broadcast");
        intent.putExtra("Dashboard edit mode broadcast extra", edit);
        LocalBroadcastManager.getInstance(ApplicationState.instance).sendBroadcast(intent);
    }

    /** An edit-mode change asked for while a widget was being placed is applied once placing ends. */
    public void applyPendingEditMode() {
        if (!placing && pendingEditMode != editMode) {
            setEditMode(pendingEditMode);
        }
        pendingEditMode = editMode;
    }

    /** While a layout change is worked out the dashboard cannot be pulled to refresh. */
    public void setInteractive(boolean interactive) {
        swipeRefresh.setEnabled(interactive && !editMode);
    }

    public void hideEditFragment() {
        addContentContainer.setVisibility(View.GONE);
        if (nodeFilter != null && nodeFilter.isAdded()) {
            getParentFragmentManager().beginTransaction().hide(nodeFilter).commitAllowingStateLoss();
        }
    }

    public void showEditOverlay(boolean show) {
        overlayContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends the edit operation of the dragged widget; with replace the widget it was dropped on is removed.
     */
    public void finishEditOperation(boolean replace) {
        if (replace && replacedWidget != null && replacedWidget != draggedWidget) {
            WidgetFragment old = replacedWidget;
            widgets.remove(old.model.widgetId);
            dashboard.removeWidget(old.model, new infor.WidgetDeleteCallback(this));
            getChildFragmentManager().beginTransaction().remove(old).commitAllowingStateLoss();
        }
        replacedWidget = null;
        draggedWidget = null;
        dashboard.updateModifiedState(true);
        refreshShapesDesigner(true);
    }

    /**
     * A page of the dashboard properties panel changed the dashboard: the canvas follows (a layout
     * change re-applies the size rules and margins through the layouting script first) and the
     * pages that listen are told. Title, name and description changes only mark the dashboard
     * modified.
     */
    @Override
    public void onProperties(final PropertyChange change) {
        final Dashboard changed = change.dashboard;
        if (change.changeTypes.contains(PropertyChange.ChangeType.LAYOUT_CANCEL)) {
            notifyPropertiesChanged(changed, PropertyChange.ChangeType.LAYOUT_CANCEL);
        } else if (change.changeTypes.contains(PropertyChange.ChangeType.LAYOUT)) {
            checkMarginsAndResize(new LayoutListener() {
                @Override
                public void onLayoutDone(ContainerResizeInfo info) {
                    refreshShapesDesigner(false);
                    notifyPropertiesChanged(changed, PropertyChange.ChangeType.LAYOUT);
                }
            });
        } else if (change.changeTypes.contains(PropertyChange.ChangeType.BACKGROUND)) {
            notifyPropertiesChanged(changed, PropertyChange.ChangeType.BACKGROUND);
        } else if (changed != null) {
            changed.updateModifiedState(true);
        }
    }

    public void notifyPropertiesChanged(Dashboard changed) {
        notifyPropertiesChanged(changed, PropertyChange.ChangeType.LAYOUT);
    }

    /** Applies changed dashboard properties to the canvas and tells the property screens. */
    public void notifyPropertiesChanged(Dashboard changed, PropertyChange.ChangeType type) {
        setInteractive(true);
        if (type != PropertyChange.ChangeType.LAYOUT_CANCEL) {
            workspaceScrollView.setBackgroundColor(changed.backgroundColor);
            changed.updateModifiedState(true);
            for (WidgetFragment widget : widgets.values()) {
                widget.refresh();
            }
        }
        for (PropertiesListener listener : new ArrayList<>(pushingListeners)) {
            listener.onProperties(new PropertyChange(changed, 0, type));
        }
    }

    /* --------------------------------------------------------------------------------------- */
    // Layouting script
    /* --------------------------------------------------------------------------------------- */

    /** Gives the layouting script the current shapes of the dashboard. */
    public void refreshShapesDesigner(boolean force) {
        if (dashboard == null || (!force && !editMode && !placing)) {
            return;
        }
        try {
            JSONObject designer = new JSONObject();
            designer.put("width", dashboardSize.x);
            designer.put("height", dashboardSize.y);
            designer.put("margins", dashboard.margins);
            designer.put("marginSize", dashboard.getMarginSize());
            designer.put("maxShapeArea", MAX_SHAPE_AREA);
            JSONArray shapes = new JSONArray();
            for (WidgetModel model : dashboard.widgets) {
                shapes.put(model.toSizeJson());
            }
            designer.put("shapes", shapes);
            dashboardFacade.evaluate("dashboardFacade.loadShapes(" + designer + ")");
            dashboardFacade.setSnappingLines(true, true);
        } catch (JSONException e) {
            AppUtils.showExceptionToast(e);
        }
    }

    /**
     * Measures the room for the dashboard, takes off the margins, has the script fit the shapes to it and then
     * tells the listener.
     */
    public void checkMarginsAndResize(final LayoutListener listener) {
        measureContainer(new infor.Callback<Point>() {
            @Override
            public void onResult(Point size) {
                setDashboardSize(size);
                final LayoutCallback layoutCallback = new LayoutCallback(listener);
                dashboardFacade.evaluateWithCallback("dashboardFacade.resizeContainer(" + size.x + ", " + size.y + ")",
                        new JsBridge.JsonObjectCallback() {
                            @Override
                            public void onResult(Object result) {
                                ContainerResizeInfo info = new ContainerResizeInfo((JSONObject) result);
                                dashboardFacade.evaluateWithCallback("dashboardFacade.getCollapsedShapes()",
                                        new PlacementCallback(layoutCallback, info));
                            }
                        });
            }
        });
    }

    /** The script fitted the shapes to the container: the moved widgets are laid out and the listener told. */
    public void handleLayoutResult(LayoutListener listener, ContainerResizeInfo info) {
        if (info.movedShapes != null) {
            applyWidgetUpdates(this, info.movedShapes, null, true, false);
        }
        if (info.containerWidth != null && info.containerHeight != null) {
            setDashboardSize(new Point(info.containerWidth, info.containerHeight));
        }
        if (listener != null) {
            listener.onLayoutDone(info);
        }
    }

    /** Measures the container (dp) and lets CallbackAdapter fit the dashboard size rules to it. */
    public void measureContainer(infor.Callback<Point> callback) {
        Point measured = new Point(AppUtils.pxToDp(workspaceScrollView.getWidth()), AppUtils.pxToDp(workspaceScrollView.getHeight()));
        if (measured.x <= 0 || measured.y <= 0) {
            measured = new Point(defaultSize);
        }
        new CallbackAdapter(this, callback).accept(measured);
    }

    public Point getDashboardSize() {
        return new Point(dashboardSize);
    }

    /** Sets the size of the dashboard area in dp and sizes the views and the navigator to it. */
    public void setDashboardSize(Point size) {
        dashboardSize = new Point(size);
        reportSize = new Point(size);
        ViewGroup.LayoutParams params = dashboardView.getLayoutParams();
        params.width = AppUtils.dpToPx(size.x);
        params.height = AppUtils.dpToPx(size.y);
        dashboardView.setLayoutParams(params);
        navigator.updateSize(size);
    }

    /** Shows the dashboard at its size once it is known. */
    public void showDashboard() {
        dashboardView.setVisibility(View.VISIBLE);
        refreshShapesDesigner(true);
        refreshLayout();
    }

    public void pushState(ScreenUpdate update) {
        screenUpdates.push(update);
    }

    /** Applies a layout change the script computed for a widget property change. */
    public void applyState(ScreenUpdate update, ContainerResizeInfo info) {
        handleLayoutResult(null, info);
        setInteractive(true);
        screenUpdates.remove(update);
    }

    /** The widgets the script moved take their new places. */
    public static void applyWidgetUpdates(DashboardFragment dashboard, FilledNeighbour[] shapes, WidgetFragment except,
                                          boolean animated, boolean withPlacer) {
        if (shapes == null) {
            return;
        }
        for (FilledNeighbour shape : shapes) {
            WidgetFragment widget = dashboard.widgets.get(shape.widgetKey);
            if (widget != null && widget != except) {
                widget.applyLayout(shape, animated, null, withPlacer);
            }
        }
    }

    public static void applyWidgetUpdatesExcept(DashboardFragment dashboard, FilledNeighbour[] shapes, boolean animated, String exceptId) {
        WidgetFragment except = exceptId == null ? null : dashboard.widgets.get(exceptId);
        applyWidgetUpdates(dashboard, shapes, except, animated, true);
    }

    /** Widgets pushed aside by a placement are moved and get their fill flags. */
    public static void applyPushedWidgets(DashboardFragment dashboard, FilledNeighbour[] pushed, boolean animated) {
        if (pushed == null) {
            return;
        }
        for (FilledNeighbour shape : pushed) {
            WidgetFragment widget = dashboard.widgets.get(shape.widgetKey);
            if (widget != null) {
                widget.model.setFillHorizontalKeepingPrevious(shape.fillHorizontal);
                widget.model.setFillVerticalKeepingPrevious(shape.fillVertical);
                widget.applyLayout(shape, animated, null, false);
            }
        }
    }

    /** Swapping moved the dragged widget into another's place and that one into the dragged one's. */
    public static void handleSwapResult(DashboardFragment dashboard, SwapResult result) {
        if (result.skipped || result.swappedShapes == null) {
            return;
        }
        for (FilledNeighbour shape : result.swappedShapes) {
            WidgetFragment widget = dashboard.widgets.get(shape.widgetKey);
            if (widget != null && widget != dashboard.dragState.widget) {
                widget.applyLayout(shape, true, infor.DragShapeState.DragAction.SWAPPING, true);
                dashboard.replacedWidget = widget;
            }
        }
    }

    /** Draws the snapping lines the script found. */
    public static void updateHotspotViews(DashboardFragment dashboard, Set<SnapLine2> lines) {
        dashboard.clearAllHotspots();
        if (lines == null) {
            return;
        }
        for (SnapLine2 line : lines) {
            View view = new View(dashboard.getContext());
            view.setBackgroundColor(AppUtils.getColorFromRes(R.color.hotspotStandardColor));
            int thickness = AppUtils.dpToPx(1f);
            FrameLayout.LayoutParams params;
            if (line.orientation == 0) {
                params = new FrameLayout.LayoutParams(thickness, AppUtils.dpToPx(line.length));
                view.setTranslationX(AppUtils.dpToPx(line.position));
                view.setTranslationY(AppUtils.dpToPx(line.start));
            } else {
                params = new FrameLayout.LayoutParams(AppUtils.dpToPx(line.length), thickness);
                view.setTranslationX(AppUtils.dpToPx(line.start));
                view.setTranslationY(AppUtils.dpToPx(line.position));
            }
            dashboard.widgetsContainer.addView(view, params);
            dashboard.hotspotViews.add(view);
        }
    }

    public void clearAllHotspots() {
        for (View view : hotspotViews) {
            widgetsContainer.removeView(view);
        }
        hotspotViews.clear();
    }

    public void clearSnappingLines(int side) {
        clearAllHotspots();
    }

    public void hideHotspot() {
        if (dragState.widget != null) {
            dragState.widget.setBackgroundHighlight(false);
        }
    }

    /* --------------------------------------------------------------------------------------- */
    // Drag
    /* --------------------------------------------------------------------------------------- */

    public void startDrag(WidgetFragment widget, MotionEvent event) {
        if (selectedWidget != widget) {
            selectWidget(widget);
        }
        PointF point = toDashboardPoint(new PointF(event.getX(), event.getY()));
        dragState.widget = widget;
        dragState.widgetKey = widget.model.widgetId;
        dragState.widgetsToMove = new LinkedList<>();
        dragState.isDragging = true;
        dragState.startPoint = point;
        dragState.startPosition = new Point(widget.getOffsetX(), widget.getOffsetY());
        dragState.motionEvent = MotionEvent.obtain(event);
        draggedWidget = widget;
        dragInProgress = true;
        dragEnded = false;
        gestureStarted = false;
        pendingDragEvent = null;
        lastTouchPoint = point;
        widget.model.snapshotBounds();
        widget.setEditing(true);
        WidgetFragment.applyZLevel(widget, 2);
        refreshShapesDesigner(true);
    }

    /**
     * Moves the dragged widget with the finger and asks the script how the other shapes make room. The reply
     * (tiling, then pushing) ends the step; a lifted finger ends the drag.
     */
    public void handleDragEvent(MotionEvent event, WidgetFragment widget, boolean fromQueue) {
        if (widget == null || dragState.widget == null) {
            gestureStarted = false;
            return;
        }
        PointF point = toDashboardPoint(new PointF(event.getX(), event.getY()));
        lastTouchPoint = point;
        int x = Math.max(0, Math.round(dragState.startPosition.x + point.x - dragState.startPoint.x));
        int y = Math.max(0, Math.round(dragState.startPosition.y + point.y - dragState.startPoint.y));
        widget.wrapper.setTranslationX(x);
        widget.wrapper.setTranslationY(y);
        widget.bounds = new WidgetFragment.Bounds(AppUtils.pxToDp(x), AppUtils.pxToDp(y),
                AppUtils.pxToDp(x), AppUtils.pxToDp(x + widget.getWidgetWidth()),
                AppUtils.pxToDp(y), AppUtils.pxToDp(y + widget.getWidgetHeight()));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragState.isDragging = false;
            dragInProgress = false;
            widgetDragged = true;
            dashboardFacade.requestComplexPush(widget, toGridPoint(widget), snappingCallback);
        } else {
            dashboardFacade.requestActivatorsState(widget, toGridPoint(widget), tilingCallback);
        }
    }

    /** The dashboard size (dp) plus one: positions are clamped into the dashboard. */
    public Point toGridPoint(WidgetFragment widget) {
        return new Point(Math.max(1, dashboardSize.x), Math.max(1, dashboardSize.y));
    }

    /**
     * One step of a drag (side 1) or resize (side 0) ended: the newest held event is handled next, and the
     * gesture is over once no event is held.
     */
    public void endDrag(int side) {
        gestureStarted = false;
        MotionEvent next;
        if (side == 0) {
            next = pendingMotionEvent;
            pendingMotionEvent = null;
            if (next != null) {
                gestureStarted = true;
                handleResizeDrag(next, 0);
            }
        } else {
            next = pendingDragEvent;
            pendingDragEvent = null;
            if (next != null) {
                gestureStarted = true;
                handleDragEvent(next, dragState.widget, true);
            }
        }
    }

    /**
     * The drag or resize of the widget ended: the model and the server keep the new bounds, the script the new
     * shapes.
     */
    public static void onWidgetInteractionEnd(DashboardFragment dashboard, WidgetFragment widget) {
        for (WidgetFragment changed : dashboard.widgets.values()) {
            if (!changed.model.bounds.equals(changed.model.originalBounds)) {
                // moved, pushed or resized: the server keeps the new bounds
                changed.model.requestContent(null);
            }
        }
        dashboard.gestureStarted = false;
        dashboard.dragInProgress = false;
        dashboard.resizing = false;
        dashboard.pendingDragEvent = null;
        dashboard.pendingMotionEvent = null;
        dashboard.clearAllHotspots();
        if (widget != null) {
            widget.setEditing(false);
            widget.hidePlacer();
            widget.model.commitBounds();
            widget.postRelayout(true);
            WidgetFragment.applyZLevel(widget, 0);
        }
        for (WidgetFragment other : dashboard.widgets.values()) {
            other.model.commitBounds();
        }
        dashboard.dragState.isDragging = false;
        dashboard.dragState.widget = null;
        dashboard.dashboard.setInteracting(false);
        dashboard.dashboard.updateModifiedState(true);
        dashboard.refreshShapesDesigner(true);
        dashboard.navigator.scheduleRefresh(false);
        if (dashboard.dragEnded || dashboard.draggedWidget != null) {
            dashboard.dragEnded = false;
            new DashboardActionRunnable(dashboard, 5).run();
        }
    }

    /* --------------------------------------------------------------------------------------- */
    // Resize
    /* --------------------------------------------------------------------------------------- */

    /** Starts resizing the widget at one arrow (side) or, for a pinch, at two. */
    public void startResize(int side, int secondSide, WidgetFragment widget, MotionEvent event) {
        if (selectedWidget != widget) {
            selectWidget(widget);
        }
        resizing = true;
        gestureStarted = false;
        pendingMotionEvent = null;
        resizeSides = secondSide == 0 ? new int[]{side} : new int[]{side, secondSide};
        resizeOffsets = new Point[]{new Point(), new Point()};
        dragState.widget = widget;
        dragState.widgetKey = widget.model.widgetId;
        dragState.widgetsToMove = new LinkedList<>();
        dragState.isDragging = true;
        dragState.resizeSide = 0;
        dragState.motionEvent = MotionEvent.obtain(event);
        dragState.startPoint = toDashboardPoint(new PointF(event.getX(), event.getY()));
        widget.model.snapshotBounds();
        widget.setEditing(true);
        refreshShapesDesigner(true);
    }

    /**
     * Moves one resize side with the pointer and asks the script to resize the shape; the reply (ResizeResponseHandler)
     * moves the neighbours.
     */
    public void handleResizeDrag(MotionEvent event, int sideIndex) {
        WidgetFragment widget = dragState.widget;
        if (widget == null || sideIndex >= resizeSides.length) {
            gestureStarted = false;
            return;
        }
        int pointerIndex = Math.min(sideIndex, event.getPointerCount() - 1);
        PointF point = toDashboardPoint(new PointF(event.getX(pointerIndex), event.getY(pointerIndex)));
        dragState.motionEvent = MotionEvent.obtain(event);
        dragState.resizeSide = sideIndex;
        dragState.deltaX = AppUtils.pxToDp(point.x - dragState.startPoint.x);
        dragState.deltaY = AppUtils.pxToDp(point.y - dragState.startPoint.y);
        dragState.targetX = resizeOffsets[sideIndex].x;
        dragState.targetY = resizeOffsets[sideIndex].y;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragState.isDragging = false;
        }
        dashboardFacade.evaluateWithCallback("dashboardFacade.runResizing('" + widget.model.widgetId + "', "
                + resizeSides[sideIndex] + ", " + dragState.deltaX + ", " + dragState.deltaY + ")", resizeCallback);
    }

    /**
     * The resize gesture ended: the script's last answer placed the shapes (ResizeResponseHandler), so the
     * interaction ends and the model keeps them (DashboardSizingCallback reads a drag's tiling data, which a resize
     * has not).
     */
    public void commitResize() {
        WidgetFragment widget = dragState.widget;
        if (widget == null) {
            return;
        }
        onWidgetInteractionEnd(this, widget);
    }

    /* --------------------------------------------------------------------------------------- */
    // Touch, zoom and scroll
    /* --------------------------------------------------------------------------------------- */

    public void onTouchStarted() {
        if (activeTooltip != null) {
            activeTooltip.dismiss();
            activeTooltip = null;
        }
    }

    /**
     * Plain touches scroll the workspace; on the widget that is in interactive mode they go to the widget's
     * web view.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        boolean handled;
        if (touchedWidget != null && findWidgetAt(event) == touchedWidget) {
            copy.transform(touchMatrix);
            handled = dashboardView.dispatchTouchEvent(copy);
        } else {
            handled = workspaceScrollView.onTouchEvent(copy);
        }
        copy.recycle();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onScrollPositionChanged(new PointF(event.getX(), event.getY()));
        }
        return handled;
    }

    /** Pinch zoom is handled by the zoom listener unless a widget is being moved or resized. */
    public boolean shouldInterceptTouch(MotionEvent event) {
        return !dragInProgress && !resizing && !interactiveMode;
    }

    public void onScrollPositionChanged(PointF focus) {
        scrollPosition = new Point(workspaceScrollView.getScrollX(), workspaceScrollView.getScrollY());
        navigator.scheduleRefresh(false);
    }

    /** A point of the fragment's view in dashboard pixels (before zoom). */
    public PointF toDashboardPoint(PointF viewPoint) {
        float scale = zoomConfig == null ? 1f : zoomConfig.scale;
        if (scale <= 0f) {
            scale = 1f;
        }
        return new PointF((viewPoint.x + workspaceScrollView.getScrollX()) / scale - dashboardView.getPaddingLeft(),
                (viewPoint.y + workspaceScrollView.getScrollY()) / scale - dashboardView.getPaddingTop());
    }

    /** Scales the dashboard to the width of the screen (no zoom) and resets the zoom listener to it. */
    public void fitDashboardToScreen(boolean animated) {
        measureContainer(new MultiplexListener(this));
        float fit = 1f;
        if (workspaceScrollView.getWidth() > 0 && dashboardSize.x > 0) {
            fit = Math.min(1f, workspaceScrollView.getWidth() / (float) AppUtils.dpToPx(dashboardSize.x));
        }
        zoomConfig.setScale(fit, Boolean.TRUE);
        currentScale = fit;
        navigator.setInitialScale(fit);
        applyZoom(false);
    }

    /** Applies the zoom listener's target scale to the dashboard view and the scroll view. */
    public void applyZoom(boolean fromGesture) {
        float scale = zoomConfig.targetScale;
        dashboardView.setPivotX(0f);
        dashboardView.setPivotY(0f);
        dashboardView.setScaleX(scale);
        dashboardView.setScaleY(scale);
        workspaceScrollView.setZoomScale(scale);
        if (fromGesture && scaleFocus != null && scaleStartScrollPoint != null && currentScale > 0f) {
            float ratio = scale / currentScale;
            workspaceScrollView.scrollTo(Math.round(scaleStartScrollPoint.x * ratio - scaleFocus.x),
                    Math.round(scaleStartScrollPoint.y * ratio - scaleFocus.y));
        }
    }

    /** The point to scroll to so that the zoom stays centred on the last focus. */
    public Point computeScrollTarget() {
        PointF focus = scaleFocus != null ? scaleFocus
                : new PointF(workspaceScrollView.getWidth() / 2f, workspaceScrollView.getHeight() / 2f);
        float ratio = currentScale > 0f ? zoomConfig.targetScale / currentScale : 1f;
        return new Point(Math.round((workspaceScrollView.getScrollX() + focus.x) * ratio - focus.x),
                Math.round((workspaceScrollView.getScrollY() + focus.y) * ratio - focus.y));
    }

    /** Animates the zoom from one scale to another, ending scrolled to the target. */
    public void animateZoom(float fromScale, float toScale, final int scrollX, final int scrollY) {
        zooming = true;
        AppUtils.enableHardwareLayer(dashboardLayer);
        ValueAnimator percent = ValueAnimator.ofInt(Math.round(fromScale * 100), Math.round(toScale * 100));
        percent.addUpdateListener(new DashboardAnimationUpdater(this, 0));
        ValueAnimator horizontal = ValueAnimator.ofInt(workspaceScrollView.getScrollX(), Math.max(0, scrollX));
        horizontal.addUpdateListener(new DashboardAnimationUpdater(this, 1));
        ValueAnimator vertical = ValueAnimator.ofInt(workspaceScrollView.getScrollY(), Math.max(0, scrollY));
        vertical.addUpdateListener(new DashboardAnimationUpdater(this, 2));
        dashboardView.animate().scaleX(toScale).scaleY(toScale).setDuration(previewAnimationDuration * 2)
                .withEndAction(new DashboardActionRunnable(this, 3));
        pendingScroll = new PointF(0f, 0f);
        percent.start();
        horizontal.start();
        vertical.start();
        showZoomIndicator();
    }

    public void resetZoom(boolean animated) {
        float oldScale = zoomConfig.targetScale;
        zoomConfig.setScale(zoomConfig.scaleRef, Boolean.FALSE);
        if (animated) {
            animateZoom(oldScale, zoomConfig.targetScale, 0, 0);
        } else {
            applyZoom(false);
        }
        currentScale = zoomConfig.targetScale;
    }

    /** Zooms so that the widget fills the screen, or back to the whole dashboard when it already does. */
    public void zoomToWidget(WidgetFragment widget) {
        float oldScale = zoomConfig.targetScale;
        if (oldScale != zoomConfig.scaleRef) {
            resetZoom(true);
            return;
        }
        float scale = Math.min(workspaceScrollView.getWidth() / (float) Math.max(1, widget.getWidgetWidth()),
                workspaceScrollView.getHeight() / (float) Math.max(1, widget.getWidgetHeight()));
        zoomConfig.setScale(scale, Boolean.FALSE);
        animateZoom(oldScale, zoomConfig.targetScale, Math.round(widget.getOffsetX() * zoomConfig.targetScale),
                Math.round(widget.getOffsetY() * zoomConfig.targetScale));
        currentScale = zoomConfig.targetScale;
    }

    public void showZoomIndicator() {
        zoomIndicator.setVisibility(View.VISIBLE);
        zoomIndicator.setAlpha(1f);
    }

    public void hideZoomIndicator(boolean animated) {
        if (animated) {
            zoomIndicator.animate().alpha(0f).setDuration(previewAnimationDuration);
        } else {
            zoomIndicator.setVisibility(View.GONE);
        }
    }

    /** Dims the dashboard behind the shown navigator. */
    public void setBackgroundDimmed(boolean dimmed) {
        dashboardView.animate().alpha(dimmed ? 0.7f : 1f).setDuration(previewAnimationDuration);
    }

    public void scrollTo(Point position) {
        if (position != null) {
            workspaceScrollView.scrollTo(position.x, position.y);
            scrollPosition = new Point(position);
        }
    }

    /* --------------------------------------------------------------------------------------- */
    // Loading, progress and web navigation
    /* --------------------------------------------------------------------------------------- */

    public void setReloadState(boolean reloading) {
        this.reloading = reloading;
        progressBar.setVisibility(reloading && progressEnabled ? View.VISIBLE : View.GONE);
        ImageView reload = rootLayout.findViewById(R.id.dashboard_webview_reload);
        reload.setImageResource(reloading ? R.drawable.dashboard_stop : R.drawable.dashboard_reload);
    }

    public void showProgressOverlay() {
        View overlay = rootLayout.findViewById(R.id.dashboard_progress_overlay);
        TextView message = overlay.findViewById(R.id.dashboard_progress_message);
        message.setText(progressMessage);
        overlay.setVisibility(View.VISIBLE);
    }

    public void setWebViewNavigationVisible(boolean visible) {
        navigationVisible = visible;
        webViewNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateWebNavigationButtons();
    }

    /** The web navigation bar follows the web view of the given widget (the selected one when null). */
    public void updateWebViewNavigation(WidgetFragment widget) {
        WidgetFragment target = widget != null ? widget : selectedWidget;
        navigationWebView = target == null ? null : target.webView;
        if (navigationWebView == null) {
            setWebViewNavigationVisible(false);
        } else {
            updateWebNavigationButtons();
        }
    }

    public void updateWebNavigationButtons() {
        View back = rootLayout.findViewById(R.id.dashboard_webview_back);
        View forward = rootLayout.findViewById(R.id.dashboard_webview_forward);
        back.setEnabled(navigationWebView != null && navigationWebView.canGoBack());
        forward.setEnabled(navigationWebView != null && navigationWebView.canGoForward());
    }

    public void hideAnnotationHint() {
        View hint = workspaceLayout.findViewById(R.id.annotation_hint_layout);
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
    }
}
