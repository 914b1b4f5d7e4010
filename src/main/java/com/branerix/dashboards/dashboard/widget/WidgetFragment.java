/*
 * Manages one dashboard widget as a fragment: it inflates a wrapper view with header, borders,
 * collapse arrow and placer, then fills it with either a WebView plugin driven by a
 * PluginCommandHandler bridge or, offline, a screenshot loaded on a background thread. Geometry
 * comes from the WidgetModel's dp bounds: applyLayout and applyState resize the model and call
 * postRelayout, and updateLayout turns the bounds into pixel padding, translation and size,
 * animated or not, before running any pending collapse or expand header animation. Edit mode adds
 * a selection mask with eight resize arrows and a popup menu, driven by setState, applySelection
 * and showMenu. Wrapper visibility during loading is settled between the screenshot, the
 * LoadingMaskViewModel mask and the wrapper by updateLoadingState and the loader's overridden
 * hide. Static lock, semaphore and flag make session refreshes wait on one shared login.
 */
package com.branerix.dashboards.dashboard.widget;

import androidx.fragment.app.FragmentActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.content.browser.node.CBWidgetCopyNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.DashboardView;
import com.branerix.dashboards.dashboard.model.FullscreenWidgetRequest;
import com.branerix.dashboards.ui_components.SubclassedWebView;
import com.branerix.dashboards.widget_communication.ui.tooltip.PluginTooltipConfig;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.AnalyticsEvent2;
import infor.AnimationHost;
import infor.AnalyticsManager;
import infor.ApiError;
import infor.AppUtils;
import infor.AuthCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import infor.Callback;
import infor.CollectionLoader;
import infor.ContentBinding;
import infor.CountedTimer;
import infor.DashboardActionRunnable;
import infor.DashboardOpenReason;
import infor.DashboardServer;
import infor.Defaults;
import infor.DeferredRefresh;
import infor.Dismissible;
import infor.DragShapeState;
import infor.SaveModeResolver;
import infor.FullscreenWidgetCallback;
import infor.HoveredShapeSkeleton;
import infor.IconUtils;
import infor.LayoutChangeHandler;
import infor.LoadingMaskViewModel;
import infor.LoginManager;
import infor.MapUtils;
import infor.OpenReasonNames;
import infor.Pair2;
import infor.PluginCommandHandler;
import infor.PluginComponentDialog;
import infor.PluginWidgetView;
import infor.PopupMenuWindow;
import infor.TaskCallback;
import infor.RunnableTask;
import infor.ScreenshotStore;
import infor.SessionData;
import infor.SmoothInterpolator;
import infor.StringConsumer;
import infor.Tagged;
import infor.LoadingMaskStubHolder;
import infor.TaskRunnable;
import infor.TooltipView;
import infor.TouchDispatcher;
import infor.ViewFadeAction;
import infor.ViewResizeAnimation;
import infor.WidgetClickListener;
import infor.WidgetRunnable;
import infor.WidgetTransition;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds everything that belongs to single widget on a dashboard.
 */
public class WidgetFragment extends Fragment
    implements PluginWidgetView,
        StringConsumer,
        Tagged {

  /** The constant bitwise values for the grid position of each edge and corner of a widget. */
  private static final int LEFT = 1;
  /**
   * The side bits combine with |, so TOP | LEFT is 3 and BOTTOM | RIGHT is 12; findResizeArrow
   * returns such combinations, while the border SparseArrays are keyed by the single bits only.
   */
  private static final int TOP = 2;
  private static final int RIGHT = 4;
  private static final int BOTTOM = 8;

  /**
   * Ordered clockwise from the top-left corner; updateResizeArrows depends on indices 1 and 5
   * being the top and bottom centers and 3 and 7 being the right and left centers.
   */
  public static final int[] RESIZE_ARROW_IDS = {
    R.id.widget_resizing_arrow_top_left, R.id.widget_resizing_arrow_top_center, R.id.widget_resizing_arrow_top_right,
    R.id.widget_resizing_arrow_center_right, R.id.widget_resizing_arrow_bottom_right, R.id.widget_resizing_arrow_bottom_center,
    R.id.widget_resizing_arrow_bottom_left, R.id.widget_resizing_arrow_center_left
  };

  /**
   * matches() needs the whole string to fit, so only strings that begin with the scheme prefix
   * match; the .* accepts any remainder, including nothing.
   */
  public static final Pattern BIDASHBOARD_URL_PATTERN = Pattern.compile("bidashboard://.*");

  /**
   * Shared by every widget instance: the lock orders callers of refreshSessionIfNeeded, and the
   * flag marks that a login has been started and has not yet called back.
   */
  public static final Object REFRESH_LOCK = new Object();
  /**
   * Starts with zero permits, so a waiter in refreshSessionIfNeeded blocks until one of the login
   * callbacks releases a permit or the 60-second timeout passes.
   */
  public static Semaphore refreshSemaphore = new Semaphore(0);
  public static boolean refreshInProgress = false;

  /**
   * findResizeArrow divides this by the dashboard zoom scale, so the extra touch margin around the
   * arrows grows as the dashboard is zoomed out.
   */
  public static final int HALF_GAP_PX = AppUtils.dpToPx(2f);
  /**
   * setState scales the wrapper so it grows by this many pixels in each direction; with 40px and a
   * 400px-wide wrapper, scaleX becomes 40/400 + 1 = 1.1.
   */
  public static final int SCALE_TARGET_PX = AppUtils.dpToPx(20f);

  /**
   * Six arrow sizes is the shortest edge that still shows the center arrows; with a 30px arrow the
   * span is 180px, and a widget only 150px tall loses its left and right center arrows.
   */
  public static final int RESIZE_ARROW_SPAN = AppUtils.getDimensionPixelSize(R.dimen.edit_widget_resizing_arrow_size) * 6;

  /**
   * Kept in dp by converting the pixel dimension back with pxToDp, so getInnerHeight can add it to
   * dp sizes while toScreenPoint converts it with dpToPx; it is computed once at class load and
   * needs ApplicationState.instance set by then.
   */
  public static final int HEADER_HEIGHT =
      AppUtils.pxToDp(ApplicationState.instance.getResources().getDimension(R.dimen.widget_header_wrapper_size));

  /**
   * Created in onCreateView, so it is null before the view exists; isLoaded checks for null, while
   * updateLoadingState and setPluginUrl do not.
   */
  public LoadingMaskViewModel loader;
  /**
   * Holds the inflater passed to onCreateView, themed there when needed, so headers inflated later
   * in inflateHorizontalHeader and inflateVerticalHeader get the same theme.
   */
  public LayoutInflater inflater;

  /* ------------------------------------------------------------------------------------------- */
  //State
  /* ------------------------------------------------------------------------------------------- */
  public SessionData session;

  /**
   * Owning dashboard fragment; most methods dereference it and its inner dashboard model without a
   * null check, so it must be set before the view is created.
   */
  public DashboardFragment dashboard;
  public AnimationHost animationHost;

  /**
   * Root view from the data binding; every size, translation, scale and visibility change of the
   * widget is made on this view.
   */
  public WidgetWrapperView wrapper;
  /**
   * Created lazily in loadWebView together with the web view; while it is null the broadcast
   * receiver and applyPendingSize do nothing.
   */
  public PluginCommandHandler jsBridge;

  public StringConsumer urlConsumer;

  /**
   * True while the wrapper is kept invisible until the plugin loads; updateLayout and applyLayout
   * leave the wrapper hidden while it is set.
   */
  public boolean isAwaitingLoad;
  /**
   * When true, reset copies the model bounds into originalBounds, loadWebView(true) returns early,
   * and finishInteraction takes its initialized branches.
   */
  public boolean isInitialized;

  /**
   * Pixel rectangle of the widget on the dashboard as of the last updateLayout; containsPoint
   * tests against it.
   */
  public int leftOffset;
  public int topOffset;
  public int rightBound;
  public int bottomBound;

  /**
   * These transient states, along with isDragLocked, decide in updateLayerType whether the wrapper
   * renders through a hardware layer.
   */
  public boolean isClosing;
  public boolean isResizing;
  /**
   * End size of the running resize animation; updateLayerType drops the hardware layer when this
   * size would not fit in the maximum texture.
   */
  public Point targetSize;
  public HoveredShapeSkeleton pendingDimensions;
  public boolean isScaling;
  /**
   * Both are created once in onViewCreated and picked by getTimer; cancelTimer and stopTimer lock
   * on the DeferredRefresh object itself.
   */
  public DeferredRefresh timer;
  public DeferredRefresh secondaryTimer;
  public boolean isPendingLoad;
  public boolean isFrozen;
  public boolean hasPendingAnimation;
  public boolean hasPendingSize;

  /**
   * One-shot flags consumed by the next updateLayout, which runs the header fade and arrow
   * rotation and then clears the flag.
   */
  public boolean isCollapsePending;
  public boolean isExpandPending;

  /**
   * Only one size animation runs at a time: a request that arrives during it sets hasQueuedSize,
   * and the animation's end posts a non-animated relayout.
   */
  public boolean isSizeAnimating;
  public boolean hasQueuedSize;
  /**
   * Set by the first updateLayout; before that applyLayout never treats matching bounds as
   * unchanged, so the first layout always goes through.
   */
  public boolean isLayoutRequested;
  public boolean isRefreshing;

  public boolean isDragLocked;
  public boolean isDimmed;
  public boolean isPlacerShown;
  public boolean isScreenshotShown;
  public boolean isMenuShown;
  public boolean isSelected;
  public boolean isPaused;

  public boolean shouldHide;

  /**
   * Guards lastWidth, lastHeight, pendingWidth and pendingHeight inside applyPendingSize.
   */
  public final Object syncLock = new Object();
  /**
   * Zero in any of these means no size recorded; applyPendingSize relies on that to tell a first
   * report from a change.
   */
  public int lastWidth;
  public int lastHeight;
  public int pendingWidth;
  public int pendingHeight;

  /* ------------------------------------------------------------------------------------------- */
  //Views
  /* ------------------------------------------------------------------------------------------- */
  public WidgetModel model;
  public ViewGroup placerView;
  public FrameLayout underContainer;
  public FrameLayout overContainer;
  public View verticalHeader;
  public TextView verticalHeaderTitle;
  public View horizontalHeader;
  public TextView horizontalHeaderTitle;
  public SubclassedWebView webView;

  public ImageView collapseArrow;
  public View collapseArrowWrapper;
  public View collapseArrowPlaceholder;
  public LinearLayout menuLayout;
  public PopupWindow menuPopup;
  public ImageView screenshotView;
  public View contentContainer;
  public Bitmap pendingScreenshot;
  public Bitmap cachedScreenshot;
  public View dimOverlay;
  public FrameLayout insideContainer;

  public TextView headerTitle;
  public View headerWrapper;

  public ViewStub placerStub;

  public TextView typeLabel;
  public TextView nameLabel;
  public TextView sizeLabel;

  public ViewStub selectedMaskStub;
  public View selectedOverlay;
  public View selectionMask;
  public View selectionFrame;
  public View resizeWrapper;
  public View[] resizeArrows;
  /**
   * Stored by setMode; the shown code reads it nowhere else.
   */
  public WidgetSavability displayState = WidgetSavability.SAVED;
  /**
   * Last state passed to setState: 0 hides the mask, 2 selects with the menu, other non-zero
   * values show the unselected mask.
   */
  public int selectionMode = 0;

  /* ------------------------------------------------------------------------------------------- */
  //Runnables
  /* ------------------------------------------------------------------------------------------- */
  public final Runnable animatedLayoutRunnable = new WidgetRunnable(this, 0);
  /**
   * Two fixed runnables, so posting the same one twice queues the same object rather than a new
   * one; postRelayout picks between them by the animated flag.
   */
  public final Runnable layoutRunnable = new WidgetRunnable(this, 1);

  public View.OnLayoutChangeListener layoutChangeListener;
  public Callback<WidgetFragment> listener;

  /* ------------------------------------------------------------------------------------------- */
  //Borders
  /* ------------------------------------------------------------------------------------------- */
  public final int[] cornerPairA = new int[]{BOTTOM | RIGHT, TOP | LEFT};
  /**
   * Each pair holds two flag combinations in opposite order, for example cornerPairB is {TOP |
   * LEFT = 3, BOTTOM | RIGHT = 12}.
   */
  public final int[] cornerPairB = new int[]{TOP | LEFT, BOTTOM | RIGHT};
  public final int[] sidePairA = new int[]{BOTTOM | LEFT, TOP | RIGHT};
  public final int[] sidePairB = new int[]{TOP | RIGHT, BOTTOM | LEFT};
  public final int[] edgePairA = new int[]{LEFT, RIGHT};
  public final int[] edgePairB = new int[]{RIGHT, LEFT};
  public final int[] barPairA = new int[]{BOTTOM, TOP};
  public final int[] barPairB = new int[]{TOP, BOTTOM};

  /**
   * Replaced with a fresh zeroed instance by reset; cloneBounds and getShapeGeometry hand out
   * copies so callers cannot change it.
   */
  public Bounds bounds = new Bounds();

  /**
   * Bounds the model had before a drag action changed them, stored by applyLayout and removed by
   * onCommandFinished to restore that layout.
   */
  public final Map<DragShapeState.DragAction, HoveredShapeSkeleton> pendingCommands = new HashMap<>();

  /**
   * Keyed by the single side bits; SparseIntArray.get returns 0 for a missing key, so until
   * updateBorders runs every padding and header-size term reads as zero.
   */
  public final SparseArray<View> borderViews = new SparseArray<>();
  public final SparseIntArray borderSizes = new SparseIntArray();
  public final SparseIntArray borderThicknesses = new SparseIntArray();

  /**
   * Set in onCreateView from the dashboard state; offline widgets skip border views, padding and
   * headers and load through CollectionLoader instead of a web view.
   */
  public boolean isOffline = false;
  /**
   * One-shot guard: once loadWebView starts loading either way, later calls return at once.
   */
  public boolean isLoadingStarted = false;

  /**
   * Registered in onCreateView only when the server supports feature 6, and unregistered in
   * onDestroy.
   */
  public final BroadcastReceiver widgetReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts reach every widget, so each one drops intents whose widgetId differs from its
      // model's; without a bridge there is no page to call.
      if (jsBridge != null
          && Objects.equals(intent.getSerializableExtra("widgetId"), model.widgetId)
          && intent.getAction() != null) {
        String action = intent.getAction();

        // Only two actions are handled: a disconnect notice forwarded at once, and a data change
        // forwarded after the checks below.
        if (!action.equals("disconnectedParamsInfo")) {
          if (action.equals("widgetDataChanged") && dashboard.dashboard != null) {
            PluginCommandHandler bridge = jsBridge;
            HashMap newData = (HashMap) intent.getSerializableExtra("new");
            HashMap oldData = (HashMap) intent.getSerializableExtra("old");
            // Gson turns each map into a JSON object literal spliced into the call, e.g. new
            // {"a":1} and old {"a":0} give this.widget.widgetDataChanged({"a":1},{"a":0});
            String newJson = AppUtils.getGson().toJson(newData);
            String oldJson = AppUtils.getGson().toJson(oldData);

            // A change that arrives before the bridge reports the widget created is dropped, not
            // queued.
            if (bridge.widgetCreated) {
              bridge.evaluateScript(String.format("this.widget.widgetDataChanged(%s,%s);", newJson, oldJson));
            }
          }
        } else {
          // The extra is inserted into the script as it is, so it must already be a JavaScript
          // expression; a missing extra formats as the text null.
          jsBridge.evaluateScript(String.format("this.widget.parameterDisconnectedFromNetwork(%s);",
              intent.getStringExtra("disconnectedParamsInfo_extra")));
        }
      }
    }
  };

  /**
   * Dependency injection runs in the no-argument constructor, so it also happens when the
   * framework recreates the fragment.
   */
  public WidgetFragment() {
    ApplicationState.instance.appComponent.inject(this);
  }

  /**
   * Fading in first sets alpha 0 and VISIBLE so the view animates up from transparent; fading out
   * animates alpha to 0 and then runs a ViewFadeAction with code 2 instead of 1.
   */
  public static void fadeView(View view, boolean show) {
    AppUtils.enableHardwareLayerIfSmall(view, view.getWidth(), view.getHeight());

    if (show) {
      view.setAlpha(0f);
      view.setVisibility(View.VISIBLE);
      view.animate().setDuration(Defaults.ANIMATION_DURATION).alpha(1f).withEndAction(new ViewFadeAction(view, 1));
    } else {
      view.animate().setDuration(Defaults.ANIMATION_DURATION).alpha(0f).withEndAction(new ViewFadeAction(view, 2));
    }
  }

  /**
   * Static form of setZLevel for code that only holds a fragment reference; bringToFront runs only
   * for a positive level, so level 0 leaves the child order as it is.
   */
  public static void applyZLevel(WidgetFragment fragment, int zLevel) {
    fragment.wrapper.setTranslationZ(zLevel);
    if (zLevel > 0) {
      fragment.wrapper.bringToFront();
    }
  }

  /**
   * Refreshes an expired session and waits up to 60 seconds for the refresh to finish.
   */
  public static void refreshSessionIfNeeded(SessionData session) {
    // No session means nothing to refresh.
    if (session == null) {
      return;
    }

    // A refresh starts only when the server session has expired, can be refreshed, and the user
    // has not logged off.
    DashboardServer server = session.currentServer;
    if (server != null && server.isSessionExpired() && server.canRefreshSession() && !session.loggedOff) {
      // The first caller starts the login; each caller, including the first, then waits on the
      // semaphore while holding REFRESH_LOCK, so other callers queue on the lock meanwhile.
      synchronized (REFRESH_LOCK) {
        if (!refreshInProgress) {
          refreshInProgress = true;
          // Clears permits left by an earlier refresh so this wait cannot end before the new login
          // calls back; each of the three callbacks releases one permit and clears the flag.
          refreshSemaphore.drainPermits();
          LoginManager.loginWithOAuth(server, new AuthCallback() {
            @Override
            public void onSuccess(String result, String details, Calendar timestamp) {
              refreshSemaphore.release();
              refreshInProgress = false;
            }

            @Override
            public void onCancelled() {
              refreshSemaphore.release();
              refreshInProgress = false;
            }

            @Override
            public void onError(ApiError error) {
              refreshSemaphore.release();
              refreshInProgress = false;
            }
          });
        }

        try {
          // Returns after a callback or after 60 seconds; the tryAcquire result and any
          // interruption are ignored, so callers cannot tell which happened.
          refreshSemaphore.tryAcquire(60L, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
      }
    }
  }

  /**
   * Widget's Z position - 0: behind, 1: atop
   */
  public final void setZLevel(int zLevel) {
    // translationZ raises the wrapper above its siblings; callers pass 0 to drop it, 1 or 2 during
    // animations, and dpToPx(5) when selected.
    wrapper.setTranslationZ(zLevel);
    if (zLevel > 0) {
      wrapper.bringToFront();
    }
  }

  /**
   * Returns early when nothing changes, so repeated calls do not restart the alpha animation.
   */
  public final void setDimmed(boolean isDimmed) {
    if (this.isDimmed != isDimmed) {
      this.isDimmed = isDimmed;
    } else {
      return;
    }

    // Dimmed widgets drop to 20% opacity, e.g. while showPlacer(true) shows the placer over them.
    insideContainer.animate().setDuration(Defaults.ANIMATION_DURATION).alpha(isDimmed ? 0.2f : 1f);
  }

  public void setWidgetModel(WidgetModel widgetModel) {
    // Moves the thumbnail into pendingScreenshot and clears it on the model, so only the fragment
    // holds the bitmap until showScreenshot consumes it.
    if (widgetModel.thumbnail != null) {
      pendingScreenshot = widgetModel.thumbnail;
      widgetModel.thumbnail = null;
    }

    model = widgetModel;
    // Weak back-reference from model to fragment, so the model does not keep the fragment alive.
    model.fragmentRef = new WeakReference<>(this);

    // Looks up the data source whose id matches the model's type
    PluginComponentDialog dataSource = null;
    // Linear search of the session's plugin components for the one whose id equals the widget
    // type; the first match wins and the result is null when none matches or the array is null.
    PluginComponentDialog[] dataSources = session.getPluginComponents();
    if (dataSources != null) {
      for (PluginComponentDialog candidate : dataSources) {
        if (Objects.equals(candidate.pluginComponentId, widgetModel.type)) {
          dataSource = candidate;
          break;
        }
      }
    }
    model.dataSource = dataSource;

    // Does nothing when called before onCreateView, because collapseArrow is still null then.
    updateCollapseArrow(null);
  }

  public void toggleMenu(boolean isVisible) {
    if (isVisible) {
      showMenu();
    } else {
      hideMenu();
    }
  }

  public void resetScale() {
    wrapper.clearAnimation();

    shouldHide = true;

    wrapper.setVisibility(View.VISIBLE);
    wrapper.setScaleX(1f);
    wrapper.setScaleY(1f);
  }

  /**
   * Logs an analytics event, then asks the backend to open the widget fullscreen; without an
   * activity nothing is sent and the callback is never called.
   */
  public void openFullscreen(TaskCallback<Void> callback) {
    ApplicationActivity activity = (ApplicationActivity) getActivity();

    if (activity != null) {
      WidgetModel model = this.model;
      // Two event properties: content_type set to widget and opened_from set to the name of
      // OPENED_IN_FULLSCREEN_PLUGIN.
      AnalyticsManager tracker = activity.getAnalytics();
      DashboardOpenReason reason = DashboardOpenReason.OPENED_IN_FULLSCREEN_PLUGIN;
      Pair2[] properties = new Pair2[2];
      properties[0] = new Pair2<>("content_type", "widget");
      properties[1] = new Pair2<>("opened_from", OpenReasonNames.nameOf(reason));
      Map eventProperties = MapUtils.mapOf(properties);
      tracker.track(new AnalyticsEvent2(eventProperties));

      String guid = dashboard.dashboard.getGuid();
      // Title falls back in order: user caption, then caption, then the generic fullscreen string
      // when both are empty.
      String title = AppUtils.getStringResource(R.string.general_fullscreen_widget);
      if (!TextUtils.isEmpty(model.userCaption)) {
        title = model.userCaption;
      } else if (!TextUtils.isEmpty(model.caption)) {
        title = model.caption;
      }

      // The request is stored on the activity as pendingCancellable; FullscreenWidgetCallback
      // receives the result together with the caller's callback.
      activity.pendingCancellable = BackendCommunicator.openFullscreenWidget(guid,
          new FullscreenWidgetRequest(title, model.content), new FullscreenWidgetCallback(activity, model, callback));
    }
  }

  /**
   * Places the edit popup in window coordinates: inside the widget's top-left corner past the
   * resize arrows when it fits, otherwise above, below, left or right of the widget in that order.
   */
  public final void showMenu() {
    FragmentActivity activity = getActivity();

    // No menu without an activity, while the drawer is open, or while the widget is selected.
    if (activity == null) return;

    if (activity instanceof ApplicationActivity && ((ApplicationActivity) activity).drawerOpened) {
      return;
    }

    if (isSelected) {
      return;
    }

    // Set before the isResizing check so a menu asked for during a resize still counts as shown;
    // the resize animation's end listener calls showMenu again when this is true.
    isMenuShown = true;

    if (isResizing) {
      return;
    }

    int menuWidth, menuHeight;

    // First use inflates and measures the layout with UNSPECIFIED specs to get its natural size;
    // later uses dismiss the popup and reuse the laid-out size of its content.
    if (menuPopup == null) {
      menuPopup = new PopupWindow();

      menuLayout = (LinearLayout) View.inflate(getActivity(), R.layout.widget_menu_layout, null);
      // Measuring has to happen before the size checks below, since the popup is not shown yet.
      menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      menuWidth = menuLayout.getMeasuredWidth();
      menuHeight = menuLayout.getMeasuredHeight();

      ImageView goButton = menuLayout.findViewById(R.id.widget_menu_interact);

      goButton.setOnClickListener(new WidgetClickListener(this, 1));

      ImageView properties = menuLayout.findViewById(R.id.widget_menu_properties);
      properties.setOnClickListener(new WidgetClickListener(this, 2));

      ImageView copyWidget = menuLayout.findViewById(R.id.widget_menu_copy);

      // Copy is offered only when the session has widget-copy content; otherwise its button is
      // removed from the layout.
      if (session.widgetCopiesContent != null) {
        copyWidget.setOnClickListener(new WidgetClickListener(this, 3));
      } else {
        copyWidget.setVisibility(View.GONE);
      }

      ImageView deleteWidget = menuLayout.findViewById(R.id.widget_menu_remove);
      deleteWidget.setOnClickListener(new WidgetClickListener(this, 4));

      menuPopup.setContentView(menuLayout);
      menuPopup.setOutsideTouchable(false);

      // Popup background uses the theme's windowBackground color; getColor returns 0 when that
      // attribute is not a color.
      TypedArray attrArray = requireContext().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
      int color = attrArray.getColor(0, 0);
      attrArray.recycle();

      menuPopup.setBackgroundDrawable(new ColorDrawable(color));
      menuPopup.setElevation(AppUtils.getDimensionPixelSize(R.dimen.widget_menu_elevation));
    } else {
      menuPopup.dismiss();

      View popupContentView = menuPopup.getContentView();
      menuWidth = popupContentView.getWidth();
      menuHeight = popupContentView.getHeight();
    }

    int[] location = new int[2];

    wrapper.getLocationInWindow(location);

    // All widget sizes below are scaled by the dashboard zoom, because the menu is placed in
    // window pixels.
    float dashboardScale = dashboard.zoomConfig.scale;

    //Avoid arrow buttons
    final int avoidArrow = (int) ((AppUtils.getDimensionPixelSize(R.dimen.edit_widget_resizing_arrow_padding) * 1.5
        + AppUtils.getDimensionPixelSize(R.dimen.edit_widget_resizing_arrow_size)) * dashboardScale);
    // Widget size as it appears on screen; at zoom 0.5 a 400px-wide widget counts as 200px.
    float wrapperWidth = getWidgetWidth() * dashboardScale;
    float wrapperHeight = getWidgetHeight() * dashboardScale;

    DashboardFragment dashboardLayout = dashboard;
    int[] dashboardLayoutLocation = new int[2];
    dashboardLayout.workspaceLayout.getLocationInWindow(dashboardLayoutLocation);
    Rect dashboardRect = new Rect(
        dashboardLayoutLocation[0],
        dashboardLayoutLocation[1],
        dashboardLayoutLocation[0] + dashboardLayout.workspaceLayout.getWidth(),
        dashboardLayoutLocation[1] + dashboardLayout.workspaceLayout.getHeight()
    );

    // Room for arrows on both sides; with padding 8, arrow 24 and scale 1, avoidArrow is 8*1.5+24
    // = 36 and the widget needs 72px plus the menu in each direction.
    float arrowSpace = avoidArrow * 2;

    // Inside placement needs the menu to fit in the widget minus the arrow room and to stay within
    // the workspace rectangle.
    if (wrapperWidth - arrowSpace >= menuWidth
        && wrapperHeight - arrowSpace >= menuHeight
        && location[0] + avoidArrow >= dashboardRect.left
        && location[0] + avoidArrow + menuWidth <= dashboardRect.right
        && location[1] + avoidArrow >= dashboardRect.top
        && location[1] + avoidArrow + menuHeight <= dashboardRect.bottom) {
      location[0] = location[0] + avoidArrow;
      location[1] = location[1] + avoidArrow;
    } else {
      // Above the widget when it fits: widget at y=300 with a 120px menu and workspace top 100
      // gives 180 >= 100, so the menu goes to y=180.
      int spaceToTop = location[1] - menuHeight;

      if (spaceToTop >= dashboardRect.top) {
        // x is clamped to [0, right - menuWidth]; min runs last, so when the menu is wider than
        // that range the right edge wins.
        location[0] = Math.min(Math.max(0, location[0]), dashboardRect.right - menuWidth);
        location[1] -= menuHeight;
      } else if (location[1] + wrapperHeight + menuHeight <= dashboardRect.bottom) {
        location[0] = Math.min(Math.max(0, location[0]), dashboardRect.right - menuWidth);
        location[1] = (int) (location[1] + wrapperHeight);
      } else if (location[0] - menuWidth >= 0) {
        location[0] -= menuWidth;
        location[1] = Math.min(Math.max(dashboardRect.top, location[1]), dashboardRect.bottom - menuHeight);
      } else {
        // Last fallback sits to the widget's right without checking its room; only y is clamped
        // into the workspace.
        location[0] = (int) (location[0] + wrapperWidth);
        location[1] = Math.min(Math.max(dashboardRect.top, location[1]), dashboardRect.bottom - menuHeight);
      }
    }

    menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    // Window coordinates match getLocationInWindow, which is why NO_GRAVITY is used.
    menuPopup.showAtLocation(
        wrapper,
        Gravity.NO_GRAVITY,
        location[0],
        location[1]
    );
  }

  /**
   * Shows the placer over the widget; dimmed mode dims the widget, makes the placer
   * half-transparent and hides its three labels.
   */
  public final void showPlacer(boolean dimmed) {
    isPlacerShown = true;

    // The placer is inflated from its stub once; name and type labels are filled only here, at
    // inflation.
    if (placerView == null) {
      placerView = (ViewGroup) placerStub.inflate();
      nameLabel = placerView.findViewById(R.id.widget_placer_name_text);
      nameLabel.setText(model.caption);
      typeLabel = placerView.findViewById(R.id.widget_placer_type_text);
      typeLabel.setText(model.typeCaption);
      sizeLabel = placerView.findViewById(R.id.widget_placer_size_text);
    }

    int visibility;
    // Undimmed mode refreshes the size label so it shows the current bounds.
    if (dimmed) {
      setDimmed(true);
      placerView.setAlpha(0.5f);
      visibility = View.GONE;
    } else {
      placerView.setAlpha(1f);
      updateSizeLabel();
      visibility = View.VISIBLE;
    }

    nameLabel.setVisibility(visibility);
    typeLabel.setVisibility(visibility);
    sizeLabel.setVisibility(visibility);

    placerView.setVisibility(View.VISIBLE);
  }

  /**
   * Cancels and drops the countdown of the chosen DeferredRefresh without rescheduling, unlike
   * stopTimer; an unknown type throws from getTimer.
   */
  public void cancelTimer(int type) {
    DeferredRefresh refresh = getTimer(type);
    // Locks on the same object as stopTimer, so cancel and reschedule cannot interleave.
    synchronized (refresh) {
      CountedTimer countedTimer = refresh.timer;
      if (countedTimer != null) {
        countedTimer.cancel();
        refresh.timer = null;
      }
    }
  }

  /**
   * Center arrows need room: the left and right ones (indices 3 and 7) depend on height, the top
   * and bottom ones (1 and 5) on width; corners always stay. Does nothing before setState creates
   * the arrows.
   */
  public final void updateResizeArrows(int targetWidth, int targetHeight) {
    // With a 180px span, a 150px-tall widget hides its side arrows while a 200px one shows them.
    boolean isVisible = targetHeight >= RESIZE_ARROW_SPAN;

    View[] resizeArrows = this.resizeArrows;
    if (resizeArrows != null) {
      int visibility = isVisible ? View.VISIBLE : View.GONE;
      resizeArrows[3].setVisibility(visibility);
      this.resizeArrows[7].setVisibility(visibility);
    }

    isVisible = targetWidth >= RESIZE_ARROW_SPAN;

    resizeArrows = this.resizeArrows;
    if (resizeArrows != null) {
      int visibility = isVisible ? View.VISIBLE : View.GONE;
      resizeArrows[1].setVisibility(visibility);
      this.resizeArrows[5].setVisibility(visibility);
    }
  }

  /**
   * @param isLoaded overrides the loaded state of the widget when not null
   */
  public final void updateCollapseArrow(Boolean isLoaded) {
    // Nothing to update before onCreateView has found the arrow views.
    if (collapseArrow != null) {
      // Direction 0 marks a widget that cannot collapse, so both arrow and placeholder are
      // removed.
      if (model.collapsingDirection != 0) {
        boolean isWidgetLoaded =
            isLoaded == null
                ? isLoaded()
                : isLoaded;

        // Arrow is clickable only outside edit mode and after the plugin has loaded.
        boolean shouldEnable = !dashboard.editMode && isWidgetLoaded;

        collapseArrow.setEnabled(shouldEnable);
        collapseArrowWrapper.setEnabled(shouldEnable);
        // An unloaded, expanded widget hides the arrow but shows the placeholder so the header
        // keeps its layout.
        if (!isWidgetLoaded && !model.isCollapsed) {
          collapseArrowWrapper.setVisibility(View.INVISIBLE);
          collapseArrowPlaceholder.setVisibility(View.VISIBLE);
        } else {
          collapseArrowWrapper.setVisibility(View.VISIBLE);
          collapseArrowPlaceholder.setVisibility(View.INVISIBLE);
        }

        // Rotation per direction, collapsed/expanded: 1 gives 270/90, 2 gives 0/180, 3 gives
        // 90/270, 4 gives 180/0; the collapse and updateLayout animations end on the same angles.
        int rotation = 0;
        short direction = model.collapsingDirection;
        if (direction == 1) rotation = model.isCollapsed ? 270 : 90;
        else if (direction == 2) rotation = model.isCollapsed ? 0 : 180;
        else if (direction == 3) rotation = model.isCollapsed ? 90 : 270;
        else if (direction == 4 && model.isCollapsed) rotation = 180;

        collapseArrowWrapper.setRotation(rotation);
      } else {
        collapseArrowWrapper.setVisibility(View.GONE);
        collapseArrowPlaceholder.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void setPluginUrl(String url) {
    // Loads into the web view when it exists; the blank check below runs either way.
    SubclassedWebView webView = this.webView;
    if (webView != null) {
      webView.loadUrl(url);
    }

    // A null, empty or about:blank URL on a WebView-type widget replaces the loader with the
    // empty-webview notice.
    boolean isBlank = TextUtils.isEmpty(url) || url.equals("about:blank");

    if (isBlank) {
      boolean isEmptyWebView = model.widgetType == WidgetModel.WidgetType.WebView;

      if (isEmptyWebView) {
        loader.hide();
        loader.showNotice(AppUtils.getStringResource(R.string.edit_empty_webview), null);
      }
    }
  }

  /**
   * Shows or removes a 60% white overlay on top of the inside container; the overlay is made on
   * show and dropped on hide, so the next show creates a new one.
   */
  public final void setDimOverlay(boolean show) {
    if (show) {
      FragmentActivity activity = getActivity();

      // No overlay is made without an activity; a second show while one exists does nothing.
      if (dimOverlay == null && activity != null) {
        dimOverlay = new FrameLayout(activity);
        dimOverlay.setBackgroundColor(AppUtils.getColorFromRes(R.color.soho_xi_white));
        dimOverlay.setAlpha(0.6f);
        insideContainer.addView(dimOverlay);
      }
    } else {
      if (dimOverlay != null) {
        insideContainer.removeView(dimOverlay);
        dimOverlay = null;
      }
    }
  }

  /**
   * Collapses the widget, either through the dashboard or by laying out the collapsed header at once.
   */
  public final void collapse(boolean animated) {
    // The animated path marks collapse pending and hands the model to the dashboard, whose layout
    // pass makes updateLayout fade in the header; it returns at once when already collapsed.
    if (animated) {
      WidgetModel model = this.model;
      if (model.isCollapsed) {
        return;
      }

      model.setCollapsed(true);
      isCollapsePending = true;
      dashboard.updateCollapsedWidget(this.model, true, null);
    } else {
      // The non-animated path builds the collapsed header immediately and does not check whether
      // the widget is already collapsed.
      setZLevel(2);

      // Offline widgets get no header; the model is still marked collapsed below.
      if (!isOffline) {
        int targetWidth = getWidgetWidth();
        int targetHeight = getWidgetHeight();
        short direction = model.collapsingDirection;

        if (direction == 1) {
          inflateVerticalHeader();
          // Header width removes the side borders but adds back their line thickness: width 300
          // with 8px borders and 1px lines gives 300-16+2 = 286.
          verticalHeader.setLayoutParams(new FrameLayout.LayoutParams(
              targetWidth - borderSizes.get(LEFT) - borderSizes.get(RIGHT)
                  + borderThicknesses.get(LEFT)
                  + borderThicknesses.get(RIGHT),
              ViewGroup.LayoutParams.MATCH_PARENT));
          verticalHeader.setVisibility(View.VISIBLE);
          collapseArrowWrapper.setRotation(270f);
        } else if (direction == 2) {
          inflateHorizontalHeader(overContainer);
          horizontalHeader.setLayoutParams(new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              targetHeight - borderSizes.get(TOP) - borderSizes.get(BOTTOM)
                  + borderThicknesses.get(TOP)
                  + borderThicknesses.get(BOTTOM)));
          horizontalHeader.setVisibility(View.VISIBLE);
          collapseArrowWrapper.setRotation(0f);
        } else if (direction == 3) {
          inflateVerticalHeader();
          verticalHeader.setLayoutParams(new FrameLayout.LayoutParams(
              targetWidth - borderSizes.get(LEFT) - borderSizes.get(RIGHT)
                  + borderThicknesses.get(LEFT)
                  + borderThicknesses.get(RIGHT),
              ViewGroup.LayoutParams.MATCH_PARENT));
          verticalHeader.setVisibility(View.VISIBLE);
          collapseArrowWrapper.setRotation(90f);
        } else if (direction == 4) {
          // Bottom collapse puts the header in the over container when no title is shown and in
          // the under container when it is.
          if (!model.showTitle) {
            inflateHorizontalHeader(overContainer);
          } else {
            inflateHorizontalHeader(underContainer);
          }
          horizontalHeader.setLayoutParams(new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              targetHeight - borderSizes.get(TOP) - borderSizes.get(BOTTOM)
                  + borderThicknesses.get(TOP)
                  + borderThicknesses.get(BOTTOM)));
          ((FrameLayout.LayoutParams) horizontalHeader.getLayoutParams()).gravity = Gravity.BOTTOM;
          horizontalHeader.setVisibility(View.VISIBLE);
          collapseArrowWrapper.setRotation(180f);
        }
      }

      // Marked collapsed in both the offline and online cases.
      this.model.setCollapsed(true);
    }
  }

  /**
   * A hardware layer is used only during a transient state (resize, drag lock, closing, scaling)
   * and only when the wrapper fits in the maximum texture size.
   */
  public final void updateLayerType() {
    boolean shouldBeLayer =
        AppUtils.fitsInMaxTexture(wrapper.getWidth(), wrapper.getHeight())
            && (isResizing || isDragLocked || isClosing || isScaling);

    // While resizing, the target size must fit too, so growing beyond the texture limit drops the
    // layer for the whole animation.
    if (isResizing) {
      shouldBeLayer = shouldBeLayer && AppUtils.fitsInMaxTexture(targetSize.x, targetSize.y);
    }

    if (shouldBeLayer) {
      AppUtils.enableHardwareLayer(wrapper);
    } else {
      wrapper.setLayerType(View.LAYER_TYPE_NONE, null);
    }
  }

  /**
   * Turns a point inside the widget content, in pixels, into screen coordinates in place, e.g.
   * (10,10) with 8px LEFT and TOP margins and no title gives (18,18).
   */
  public void toScreenPoint(Point viewPoint) {
    // Margin comes from the session settings, in dp, converted to pixels.
    int borderSize = AppUtils.dpToPx(session.settings.widgetMarginSize.intValue());

    if (model.hasFlag(LEFT)) {
      viewPoint.x += borderSize;
    }
    if (model.hasFlag(TOP)) {
      viewPoint.y += borderSize;
    }

    if (model.showTitle) {
      viewPoint.y += AppUtils.dpToPx(HEADER_HEIGHT);
    }

    // Adds the widget's position on the dashboard: (18,18) plus offset (200,100) gives (218,118).
    viewPoint.x += getOffsetX();
    viewPoint.y += getOffsetY();

    DashboardFragment dashboardFragment = dashboard;
    float scale = dashboardFragment.zoomConfig.scale;
    // Adds dashboard padding, applies zoom, then subtracts scroll: with zero padding, scale 0.5
    // and scrollY 20, (218,118) becomes (109,39).
    int screenX = Math.round((dashboardFragment.dashboardView.getPaddingLeft() + viewPoint.x) * scale
        - dashboardFragment.workspaceScrollView.getScrollX());
    int screenY = Math.round((dashboardFragment.dashboardView.getPaddingTop() + viewPoint.y) * scale
        - dashboardFragment.workspaceScrollView.getScrollY());
    Point screenPoint = new Point(screenX, screenY);
    viewPoint.x = screenPoint.x;
    viewPoint.y = screenPoint.y;
  }

  /**
   * Posting defers the layout to the wrapper's next message-queue turn.
   */
  public void postRelayout(boolean animated) {
    wrapper.post(animated ? animatedLayoutRunnable : layoutRunnable);
  }

  /**
   * Closes the widget in two half-duration stages: flatten vertically to about 1dp, then shrink
   * horizontally to zero and hide; every ending branch calls onComplete.
   */
  public void animateHide(final Callback<?> onComplete) {
    setZLevel(2);
    // Cleared here so that a resetScale during the animation, which sets it back to true, stops
    // the second stage and restores the widget.
    shouldHide = false;

    wrapper.setPivotX(wrapper.getWidth() / 2f);
    wrapper.setPivotY(wrapper.getHeight() / 2f);
    isClosing = true;

    updateLayerType();

    // Second-stage listener: a cancel restores scale and visibility; a normal end hides the
    // wrapper unless resetScale ran meanwhile.
    final AnimatorListenerAdapter scaleDownAnimationListener = new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        wrapper.animate().setListener(null);
        isClosing = false;
        applyZLevel(WidgetFragment.this, 0);
        resetScale();
        updateLayerType();

        if (onComplete != null) {
          onComplete.onResult(null);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        wrapper.animate().setListener(null);
        applyZLevel(WidgetFragment.this, 0);
        isClosing = false;

        if (!shouldHide) {
          wrapper.setVisibility(View.INVISIBLE);
        } else {
          resetScale();
        }

        updateLayerType();

        if (onComplete != null) {
          onComplete.onResult(null);
        }
      }
    };

    // First-stage listener: its end starts the second stage only if nothing asked to keep the
    // widget shown.
    final AnimatorListenerAdapter scaleYDownAnimationListener = new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        wrapper.animate().setListener(null);
        isClosing = false;
        applyZLevel(WidgetFragment.this, 0);
        resetScale();
        updateLayerType();

        if (onComplete != null) {
          onComplete.onResult(null);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // shouldHide still false means no resetScale happened during the first stage, so the
        // widget goes on to shrink horizontally.
        if (!shouldHide) {
          wrapper.animate()
              .setDuration(Defaults.ANIMATION_DURATION / 2)
              .scaleX(0f)
              .setListener(scaleDownAnimationListener);
        } else {
          wrapper.animate().setListener(null);
          wrapper.setTranslationZ(0);
          isClosing = false;
          resetScale();
          updateLayerType();

          if (onComplete != null) {
            onComplete.onResult(null);
          }
        }
      }
    };

    // Target scale leaves a 1dp line: a 400px-high wrapper at 2px per dp gets scaleY 2/400 =
    // 0.005.
    wrapper
        .animate()
        .setDuration(Defaults.ANIMATION_DURATION / 2)
        .scaleY((float) AppUtils.dpToPx(1f) / wrapper.getHeight())
        .setListener(scaleYDownAnimationListener);
  }

  /**
   * Borders go first because the padding set in updateLayout reads borderSizes.
   */
  public void refresh() {
    updateBorders();
    updateHeaderVisibility();
    postRelayout(false);
  }

  /**
   * Position, size and collapsible state.
   */
  public final void updateLayout(boolean animated) {
    // Marks that a layout has happened, so applyLayout can skip unchanged bounds afterwards.
    isLayoutRequested = true;

    // The wrapper stays hidden while a screenshot is shown or the widget is waiting to load.
    if (!isScreenshotShown && !isAwaitingLoad) {
      wrapper.setVisibility(View.VISIBLE);
    }

    // A request during a size animation is only recorded; the animation end posts a non-animated
    // relayout with the then-current bounds.
    if (isSizeAnimating) {
      hasQueuedSize = true;
      return;
    } else {
      isSizeAnimating = true;
      hasQueuedSize = false;
    }

    if (!isOffline) {
      // Padding is border size minus line thickness per side, e.g. 8 - 1 = 7px; offline widgets
      // keep their padding.
      insideContainer.setPadding(
          borderSizes.get(LEFT) - borderThicknesses.get(LEFT),
          borderSizes.get(TOP) - borderThicknesses.get(TOP),
          borderSizes.get(RIGHT) - borderThicknesses.get(RIGHT),
          borderSizes.get(BOTTOM) - borderThicknesses.get(BOTTOM)
      );
    }

    // Target geometry in pixels from the model's dp bounds; the offsets are also stored for
    // containsPoint.
    final int targetWidth = getWidgetWidth();
    final int targetHeight = getWidgetHeight();
    final int targetX = leftOffset = getOffsetX();
    final int targetY = topOffset = getOffsetY();
    // Right and bottom bounds are computed from dp sums and then converted, so containsPoint has a
    // full rectangle.
    rightBound = AppUtils.dpToPx(model.getLeft(true) + model.getWidth(true));
    bottomBound = AppUtils.dpToPx(model.getTop(true) + model.getHeight(true));

    // Content is shown before the animation when expanded; when collapsed it is hidden only at the
    // animation's end.
    if (!model.isCollapsed) {
      contentContainer.setVisibility(View.VISIBLE);
    }

    if (animated) {
      // Already at the target geometry: no animation, only the flag reset and any queued relayout.
      if (wrapper.getWidth() == targetWidth
          && wrapper.getHeight() == targetHeight
          && wrapper.getTranslationX() == targetX
          && wrapper.getTranslationY() == targetY) {
        isSizeAnimating = false;

        if (hasQueuedSize) {
          postRelayout(false);
        }
      } else {
        // The menu is dismissed during the resize; isMenuShown stays set so the end listener
        // reopens it at the new place.
        if (menuPopup != null) {
          menuPopup.dismiss();
        }

        isResizing = true;

        setZLevel(1);
        // Kept for updateLayerType, which checks that the target fits in a texture.
        targetSize = new Point(targetWidth, targetHeight);

        ViewResizeAnimation viewResize =
            new ViewResizeAnimation(
                wrapper,
                wrapper.getWidth(),
                wrapper.getHeight(),
                targetWidth,
                targetHeight,
                wrapper.getTranslationX(),
                wrapper.getTranslationY(),
                targetX,
                targetY,
                model.caption
            );

        viewResize.setDuration(Defaults.ANIMATION_DURATION);

        // Web view is frozen at its size and marked loadPending for the duration; the end listener
        // clears both unless the widget ended collapsed or resizeOnDraw is set.
        if (webView != null) {
          webView.loadPending = true;
          webView.freezeSize();
        }

        // End of resize: drop the z level and flags, refresh the layer, run any queued relayout,
        // reopen the menu and fix the center arrows for the new size.
        viewResize.listener = new Animation.AnimationListener() {
          @Override
          public void onAnimationEnd(Animation animation) {
            // Collapsed widgets hide their content only now, after the resize has played.
            if (model.isCollapsed) {
              contentContainer.setVisibility(View.GONE);
            } else if (webView != null) {
              webView.loadPending = false;

              if (!webView.resizeOnDraw) {
                webView.unfreezeSize();
              }
            }

            applyZLevel(WidgetFragment.this, 0);
            isResizing = false;
            isSizeAnimating = false;
            updateLayerType();

            if (hasQueuedSize) {
              postRelayout(false);
            }

            if (isMenuShown) {
              showMenu();
            }

            updateResizeArrows(targetWidth, targetHeight);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationStart(Animation animation) {
          }
        };

        // The layer is chosen before starting, so the animation renders through it when allowed.
        updateLayerType();
        wrapper.startAnimation(viewResize);
      }
    } else {
      // Layout params change only when the size differs; a wrapper without params gets new
      // FrameLayout ones.
      if (wrapper.getWidth() != targetWidth || wrapper.getHeight() != targetHeight) {
        if (wrapper.getLayoutParams() == null) {
          FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(targetWidth, targetHeight);
          wrapper.setLayoutParams(layoutParams1);
        } else {
          ViewGroup.LayoutParams layoutParams = wrapper.getLayoutParams();
          layoutParams.width = targetWidth;
          layoutParams.height = targetHeight;
        }

        updateResizeArrows(targetWidth, targetHeight);
        wrapper.requestLayout();
      }

      // Position is set through translation, both here and in the animated path.
      wrapper.setTranslationX(targetX);
      wrapper.setTranslationY(targetY);

      isSizeAnimating = false;

      // A showing menu is handled by posting WidgetRunnable 3 to the wrapper.
      if (menuPopup != null && menuPopup.isShowing()) {
        wrapper.post(new WidgetRunnable(this, 3));
      }

      if (hasQueuedSize) {
        postRelayout(false);
      }
    }

    // The collapse or expand visuals run right after the resize starts, in the same call, so they
    // play alongside it.
    if (isCollapsePending) {
      if (screenshotView != null) {
        screenshotView.setVisibility(View.GONE);
      }

      isCollapsePending = false;

      setZLevel(1);

      // Each arrow rotation below ends with WidgetRunnable 4 for collapse; the expand branch uses
      // 5.
      final WidgetRunnable rotateListener = new WidgetRunnable(this, 4);

      AppUtils.enableHardwareLayer(collapseArrowWrapper);

      short direction = model.collapsingDirection;

      if (direction == 1) {
        inflateVerticalHeader();

        ViewGroup.LayoutParams layoutParams1 = verticalHeader.getLayoutParams();

        layoutParams1.width = targetWidth - borderSizes.get(LEFT) - borderSizes.get(RIGHT)
            + borderThicknesses.get(LEFT)
            + borderThicknesses.get(RIGHT);

        fadeView(verticalHeader, true);

        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(270)
            .withEndAction(rotateListener);
      } else if (direction == 2) {
        inflateHorizontalHeader(overContainer);

        ViewGroup.LayoutParams layoutParams1 = horizontalHeader.getLayoutParams();

        layoutParams1.height = targetHeight - borderSizes.get(TOP) - borderSizes.get(BOTTOM)
            + borderThicknesses.get(TOP)
            + borderThicknesses.get(BOTTOM);

        // A side-collapsing widget with a title shows its header at once; without a title it fades
        // in.
        if (!model.showTitle) {
          fadeView(horizontalHeader, true);
        } else {
          horizontalHeader.setAlpha(1f);
          horizontalHeader.setVisibility(View.VISIBLE);
        }

        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(0)
            .withEndAction(rotateListener);
      } else if (direction == 3) {
        inflateVerticalHeader();

        ViewGroup.LayoutParams layoutParams1 = verticalHeader.getLayoutParams();

        layoutParams1.width = targetWidth - borderSizes.get(LEFT) - borderSizes.get(RIGHT)
            + borderThicknesses.get(LEFT)
            + borderThicknesses.get(RIGHT);

        fadeView(verticalHeader, true);

        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(90)
            .withEndAction(rotateListener);
      } else if (direction == 4) {
        if (!model.showTitle) {
          inflateHorizontalHeader(overContainer);

          ViewGroup.LayoutParams layoutParams1 = horizontalHeader.getLayoutParams();

          layoutParams1.height = targetHeight - borderSizes.get(TOP) - borderSizes.get(BOTTOM)
              + borderThicknesses.get(TOP)
              + borderThicknesses.get(BOTTOM);

          ((FrameLayout.LayoutParams) horizontalHeader.getLayoutParams()).gravity = Gravity.BOTTOM;

          // A bottom-collapsing widget without a title fades its header only in an animated
          // layout.
          if (animated) {
            fadeView(horizontalHeader, true);
          } else {
            horizontalHeader.setAlpha(1f);
            horizontalHeader.setVisibility(View.VISIBLE);
          }
        } else {
          inflateHorizontalHeader(underContainer);

          ViewGroup.LayoutParams layoutParams1 = horizontalHeader.getLayoutParams();

          layoutParams1.height = targetHeight - borderSizes.get(TOP) - borderSizes.get(BOTTOM)
              + borderThicknesses.get(TOP)
              + borderThicknesses.get(BOTTOM);

          ((FrameLayout.LayoutParams) horizontalHeader.getLayoutParams()).gravity = Gravity.BOTTOM;
          horizontalHeader.setAlpha(1f);
          horizontalHeader.setVisibility(View.VISIBLE);
        }

        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(180)
            .withEndAction(rotateListener);
      }
    } else if (isExpandPending) {
      // Expanding fades out the header and turns the arrow back to its expanded angle: 90, 180,
      // 270 or 0 for directions 1 to 4.
      setZLevel(1);

      final WidgetRunnable rotateListener = new WidgetRunnable(this, 5);

      isExpandPending = false;

      AppUtils.enableHardwareLayer(collapseArrowWrapper);

      short direction = model.collapsingDirection;

      if (direction == 1) {
        fadeView(verticalHeader, false);

        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(90)
            .withEndAction(rotateListener);
      } else if (direction == 2) {
        if (!model.showTitle) {
          fadeView(horizontalHeader, false);
        } else {
          horizontalHeader.setVisibility(View.GONE);
        }

        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(180)
            .withEndAction(rotateListener);
      } else if (direction == 3) {
        fadeView(verticalHeader, false);

        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(270)
            .withEndAction(rotateListener);
      } else if (direction == 4) {
        collapseArrowWrapper
            .animate()
            .setDuration(Defaults.ANIMATION_DURATION)
            .rotation(0)
            .withEndAction(rotateListener);

        if (!model.showTitle) {
          fadeView(horizontalHeader, false);
        } else {
          horizontalHeader.setVisibility(View.GONE);
        }
      }
    } else if (!model.isCollapsed) {
      // With neither flag pending, an expanded widget fades out any header left from an earlier
      // collapse.
      if (verticalHeader != null) {
        fadeView(verticalHeader, false);
      }

      if (horizontalHeader != null) {
        fadeView(horizontalHeader, false);
      }
    }
  }

  /**
   * Screenshots are ignored for a dirty model; once loaded, the bitmap and the model thumbnail are
   * dropped instead of shown.
   */
  public void setBitmap(Bitmap bitmap) {
    if (model.dirty) {
      return;
    }

    // A loaded plugin is already visible, so the screenshot would only cover it.
    if (isLoaded()) {
      pendingScreenshot = null;
      model.thumbnail = null;
    } else {
      pendingScreenshot = bitmap;
      showScreenshot();
    }
  }

  /**
   * Removes the placer and undims the widget, except while paused, drag-locked or with no placer
   * shown.
   */
  public void hidePlacer() {
    if (isPaused || isDragLocked || !isPlacerShown) {
      return;
    }

    contentContainer.setVisibility(View.VISIBLE);

    setDimmed(false);

    isPlacerShown = false;
    if (placerView != null) {
      placerView.setVisibility(View.GONE);
    }
  }

  public final void updateHeaderVisibility() {
    // The title header shows only when the model wants a title and no screenshot is covering the
    // widget.
    headerWrapper.setVisibility(!isScreenshotShown && model.showTitle ? View.VISIBLE : View.GONE);
  }

  /**
   * Clears all pending drag and layout state; initialized widgets first copy their bounds into
   * originalBounds.
   */
  public void reset() {
    hidePlacer();

    WidgetModel model = this.model;
    // The copy is taken before isInitialized is cleared below, so only the first reset after
    // initialization records it.
    if (isInitialized) {
      model.originalBounds = new HoveredShapeSkeleton(model.bounds);
    }

    model.pendingFillHorizontal = null;
    model.pendingFillVertical = null;
    model.savedBounds = null;
    model.needsRefit = false;

    bounds = new Bounds();

    isPendingLoad = false;
    isFrozen = false;
    hasPendingSize = false;
    pendingDimensions = null;
    pendingCommands.clear();
    hasPendingAnimation = false;
    isInitialized = false;
    // A showing menu is reopened, which dismisses it and places it again.
    if (menuPopup != null && menuPopup.isShowing()) {
      showMenu();
    }
  }

  /**
   * Three cases: loaded or dashboard busy shows the widget without a mask; edit mode shows it with
   * a mask only over a screenshot; otherwise the mask shows and the wrapper waits.
   */
  public final void updateLoadingState() {
    // Busy dashboards skip waiting, so the widget appears even before its plugin loads.
    if (loader.dismissed || dashboard.dashboardBusy) {

      wrapper.setVisibility(View.VISIBLE);

      isAwaitingLoad = false;
      loader.hideMask();
      updateCollapseArrow(null);

    } else if (dashboard.editMode) {
      // Edit mode always shows the wrapper so it can be arranged before loading.
      wrapper.setVisibility(View.VISIBLE);
      isAwaitingLoad = false;

      if (isScreenshotShown) {
        loader.maskVisible.setValue(Boolean.TRUE);
      } else {
        loader.hideMask();
      }
    } else {
      // While loading, the wrapper stays invisible unless a screenshot or the collapsed header has
      // something to show.
      loader.maskVisible.setValue(Boolean.TRUE);

      // isAwaitingLoad mirrors this choice, so updateLayout and applyLayout keep the wrapper
      // hidden.
      final boolean shouldWrapperBeInvisible = !isScreenshotShown && !model.collapsed;

      isAwaitingLoad = shouldWrapperBeInvisible;

      wrapper.setVisibility(shouldWrapperBeInvisible ? View.INVISIBLE : View.VISIBLE);
    }
  }

  @Override
  public void evaluateScript(String script, ValueCallback<String> callback) {
    // Without a web view the script is dropped and the callback is never called.
    WebView webView = this.webView;
    if (webView != null) {
      webView.evaluateJavascript(script, callback);
    }
  }

  /**
   * Busy state expands a collapsed widget first and disables the arrow; leaving it recomputes the
   * arrow; both then update overlay and loading state.
   */
  public void setLoading(boolean isBusy) {
    if (isBusy) {
      WidgetModel model = this.model;
      // Expanding while busy marks the dashboard modified and sets isExpandPending so the next
      // updateLayout animates the expand.
      if (model.isCollapsed) {
        isExpandPending = true;
        model.dashboard.setModifiedState(true, false, null);
        this.model.setCollapsed(false);
        this.model.requestCollapsedState();
      }

      // The arrow stays disabled while busy so the user cannot collapse the widget mid-load.
      collapseArrow.setEnabled(false);
      collapseArrowWrapper.setEnabled(false);
    } else {
      updateCollapseArrow(null);
    }

    setDimOverlay(isBusy);
    updateLoadingState();
  }

  @SuppressLint("SetTextI18n")
  public final void updateSizeLabel() {
    // Label reads like [4 x 3] for width 4 and height 3; nothing happens before showPlacer
    // inflates it.
    if (sizeLabel != null) {
      sizeLabel.setText(
          new StringBuilder()
              .append("[")
              .append(model.getWidth())
              .append(" x ")
              .append(model.getBoundsHeight())
              .append("]")
              .toString()
      );
    }
  }

  /**
   * SaveModeResolver maps the caller's type to ordinal 0 for the primary timer and 1 for the
   * secondary one; any other value throws.
   */
  public final DeferredRefresh getTimer(int type) {
    switch (SaveModeResolver.ordinal(type)) {
      case 0:
        return timer;
      case 1:
        return secondaryTimer;
      default:
        throw new IllegalStateException("Unknown type of timer.");
    }
  }

  /** A new size of the page replaces any size not yet reported. */
  public void resetSize() {
    // Zero marks no pending size for applyPendingSize.
    pendingWidth = 0;
    pendingHeight = 0;
  }

  /**
   * The first reported size is stored silently; later sizes are sent to the model as new/old maps
   * only once the loader is dismissed, otherwise they stay pending.
   */
  public final void applyPendingSize() {
    if (jsBridge == null) {
      return;
    }

    synchronized (syncLock) {
      boolean shouldUpdate = true;

      // With nothing stored yet, the pending size becomes the stored one without notifying: last
      // 0x0 and pending 300x200 give last 300x200.
      if (lastWidth != 0 && lastHeight != 0) {
        // After load, pending 320x200 sends {width 320, height 200} as new and {width 300, height
        // 200} as old, then becomes the stored size.
        if (loader.dismissed && pendingWidth != 0 && pendingHeight != 0) {
          HashMap<String, Object> map = new HashMap<>();

          map.put("width", pendingWidth);
          map.put("height", pendingHeight);

          HashMap<String, Object> map2 = new HashMap<>();

          map2.put("width", lastWidth);
          map2.put("height", lastHeight);

          model.notifyDataChanged(map, map2);
        } else {
          shouldUpdate = false;
        }
      }

      // When no notification was possible, the pending size is kept for the next call, e.g. from
      // the loader's hide.
      if (shouldUpdate) {
        lastWidth = pendingWidth;
        lastHeight = pendingHeight;
        pendingWidth = 0;
        pendingHeight = 0;
      }
    }
  }

  /**
   * Returns the side bits of the arrow under a point in dashboard coordinates, or 0; an exact pass
   * is tried first, then one with an enlarged hit area.
   */
  public final int findResizeArrow(PointF arrowToCheck, boolean useThreshold) {
    View[] resizeArrows = this.resizeArrows;

    if (resizeArrows != null) {
      Rect arrowRect = new Rect();
      // Arrow positions are relative to the padded frame, so its padding is added to each arrow's
      // rectangle.
      final int padding = selectionFrame.getPaddingLeft();
      // Grows with zoom-out: half gap 4px at scale 0.5 gives 8, plus arrow padding 8 and frame
      // padding 6, makes 22px on each side.
      final int threshold = (int) (HALF_GAP_PX / dashboard.zoomConfig.scale
          + AppUtils.getDimensionPixelSize(R.dimen.edit_widget_resizing_arrow_padding)
          + padding);

      // Hidden arrows are skipped; with the threshold, the first arrow in RESIZE_ARROW_IDS order
      // wins where areas overlap.
      for (View arrow : this.resizeArrows) {
        if (arrow.isShown()) {
          int left = (int) wrapper.getX() + arrow.getLeft() + padding;
          int top = (int) wrapper.getY() + arrow.getTop() + padding;
          arrowRect.set(left, top, arrow.getWidth() + left, arrow.getHeight() + top);

          if (useThreshold) {
            arrowRect.left -= threshold;
            arrowRect.top -= threshold;
            arrowRect.right += threshold;
            arrowRect.bottom += threshold;
          }

          // Integer truncation of the touch point matches the int rectangle.
          if (arrowRect.contains((int) arrowToCheck.x, (int) arrowToCheck.y)) {
            int id = arrow.getId();

            if (id == R.id.widget_resizing_arrow_top_left) {
              return TOP | LEFT;
            } else if (id == R.id.widget_resizing_arrow_top_center) {
              return TOP;
            } else if (id == R.id.widget_resizing_arrow_top_right) {
              return TOP | RIGHT;
            } else if (id == R.id.widget_resizing_arrow_center_right) {
              return RIGHT;
            } else if (id == R.id.widget_resizing_arrow_bottom_right) {
              return BOTTOM | RIGHT;
            } else if (id == R.id.widget_resizing_arrow_bottom_center) {
              return BOTTOM;
            } else if (id == R.id.widget_resizing_arrow_bottom_left) {
              return BOTTOM | LEFT;
            } else if (id == R.id.widget_resizing_arrow_center_left) {
              return LEFT;
            }

            // An arrow with an unlisted id still ends the search, with 0.
            return 0;
          }
        }
      }

      // No exact hit triggers one retry with the threshold; the retry passes true, so it does not
      // retry again.
      if (!useThreshold) {
        return findResizeArrow(arrowToCheck, true);
      }
    }

    return 0;
  }

  /**
   * Highlight fills the wrapper with the dashboard background color; turning it off removes the
   * background.
   */
  public void setBackgroundHighlight(boolean isVisible) {
    if (isVisible) {
      wrapper.setBackgroundColor(model.dashboard.backgroundColor);
    } else {
      wrapper.setBackground(null);
    }
  }

  public PluginCommandHandler getBridge() {
    return jsBridge;
  }

  /**
   * Get the widgets position and dimensions
   */
  public Bounds cloneBounds() {
    // Bounds holds only ints, so the shallow clone is a full copy; Bounds implements Cloneable, so
    // the null branch is not reached.
    try {
      return (Bounds) bounds.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }

  /**
   * Builds the widget view: themed inflater, data-bound wrapper, loader with an overridden hide,
   * view lookups, borders, offline screenshot and the broadcast receiver.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    DashboardServer server = session.currentServer;
    // Without a server or without server feature 26 the layout is inflated with the custom day
    // theme.
    if (server == null || !server.supportsFeature(26)) {
      Context withCustomTheme = new ContextThemeWrapper(requireActivity(), R.style.SohoXiDayCustom);
      inflater = inflater.cloneInContext(withCustomTheme);
    }

    this.inflater = inflater;

    // Disk reads are allowed only while the binding inflates, and the previous policy is put back
    // right after.
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
    ContentBinding dataBinding = ContentBinding.inflate(inflater, container, false);
    dataBinding.setLifecycleOwner(getViewLifecycleOwner());
    wrapper = (WidgetWrapperView) dataBinding.getRoot();
    wrapper.setTag(model.caption);
    StrictMode.setThreadPolicy(oldPolicy);

    // The wrapper starts invisible; updateLoadingState and the loader decide when it appears.
    if (wrapper != null) {
      wrapper.setVisibility(View.INVISIBLE);
      // hide notifies the dashboard and reveals the widget once, then runs the base hide and
      // flushes any size reported before loading.
      dataBinding.setViewModel(loader = new LoadingMaskViewModel(new infor.LoadingMaskStubHolder(dataBinding.profileBinding), getViewLifecycleOwner()) {
        @Override
        public void hide() {
          if (dashboard != null && !dismissed) {
            dashboard.onWidgetLoaded();

            // A visible screenshot crossfades into the web view over twice the usual duration;
            // otherwise the screenshot view is removed and the whole wrapper fades in.
            if (isScreenshotShown) {
              isScreenshotShown = false;
              loader.hideMask();

              // The crossfade needs both screenshot and wrapper visible; the screenshot is brought
              // to the front so it fades above the web view.
              if (screenshotView != null
                  && screenshotView.getVisibility() == View.VISIBLE
                  && wrapper.getVisibility() == View.VISIBLE) {
                screenshotView.bringToFront();
                int duration = Defaults.ANIMATION_DURATION * 2;

                if (webView != null) {
                  webView.setAlpha(0f);
                  webView.setVisibility(View.VISIBLE);
                  webView.animate()
                      .setInterpolator(new SmoothInterpolator())
                      .setDuration(duration)
                      .alpha(1f);
                }

                screenshotView.animate()
                    .setInterpolator(new SmoothInterpolator())
                    .setDuration(duration)
                    .alpha(0f)
                    .withEndAction(new RunnableTask(WidgetFragment.this));

                updateHeaderVisibility();
              } else {
                // The replaced screenshot view is removed from its parent and handed to the
                // environment's watch call before being dropped.
                if (screenshotView != null) {
                  screenshotView.clearAnimation();
                  ((ViewGroup) screenshotView.getParent()).removeView(screenshotView);
                  ApplicationState.appEnvironment.watch(screenshotView, "Cached widget has been replaced by WebView.");
                  screenshotView = null;
                }

                wrapper.setAlpha(0f);
                if (webView != null) {
                  webView.setVisibility(View.VISIBLE);
                }
                wrapper.setVisibility(View.VISIBLE);
                wrapper.animate()
                    .setInterpolator(new SmoothInterpolator())
                    .setDuration(Defaults.ANIMATION_DURATION * 2L)
                    .alpha(1f);
              }

              // TRUE is passed explicitly because this runs before super.hide().
              updateCollapseArrow(Boolean.TRUE);
            } else {
              wrapper.setVisibility(View.VISIBLE);
              isAwaitingLoad = false;
              loader.hideMask();
              updateCollapseArrow(Boolean.TRUE);
            }
          }

          // Runs after the reveal and also when the loader was already dismissed or there is no
          // dashboard.
          super.hide();

          applyPendingSize();
        }
      });

      headerTitle = wrapper.findViewById(R.id.widget_layout_header_textview);
      headerWrapper = wrapper.findViewById(R.id.widget_layout_header_wrapper);
      collapseArrowPlaceholder = wrapper.findViewById(R.id.widget_collapsing_arrow_placeholder);
      contentContainer = wrapper.findViewById(R.id.widget_container);
      collapseArrowWrapper = wrapper.findViewById(R.id.widget_collapsing_arrow_wrapper);
      collapseArrow = wrapper.findViewById(R.id.widget_collapsing_arrow);
      underContainer = wrapper.findViewById(R.id.widget_under);
      overContainer = wrapper.findViewById(R.id.widget_over);
      placerStub = wrapper.findViewById(R.id.widget_placer_stub);
      selectedMaskStub = wrapper.findViewById(R.id.widget_selected_mask_stub);
      insideContainer = wrapper.findViewById(R.id.widget_inside);
      View topBorder = wrapper.findViewById(R.id.widget_top_border);
      View bottomBorder = wrapper.findViewById(R.id.widget_bottom_border);
      View leftBorder = wrapper.findViewById(R.id.widget_left_border);
      View rightBorder = wrapper.findViewById(R.id.widget_right_border);

      // Keyed by the side bits so updateBorders can loop over the flag bits.
      borderViews.put(LEFT, leftBorder);
      borderViews.put(RIGHT, rightBorder);
      borderViews.put(TOP, topBorder);
      borderViews.put(BOTTOM, bottomBorder);

      updateHeaderVisibility();
      headerTitle.setText(model.caption);

      IconUtils.setIcon(collapseArrow, R.drawable.toolbar__show_toolbar_arrow);

      // If the widget is currently offline, inflate screenshot view
      if (dashboard != null) {
        // SaveModeResolver.matches(2, state) decides offline mode; an offline widget inflates its
        // screenshot view now.
        isOffline = SaveModeResolver.matches(2, dashboard.dashboard.state);
      }

      if (isOffline) {
        ViewStub offlineScreenshotStub = wrapper.findViewById(R.id.widget_offline_screenshot_stub);
        screenshotView = (ImageView) offlineScreenshotStub.inflate();
      }

      collapseArrowWrapper.setOnClickListener(new WidgetClickListener(this, 0));

      updateCollapseArrow(null);

      updateBorders();

      final FragmentActivity activity = getActivity();
      // The receiver is registered only when the server supports feature 6 and an activity exists.
      if (session.requireCurrentServer().supportsFeature(6) && activity != null) {
        IntentFilter intentFilter = new IntentFilter("widgetDataChanged");
        intentFilter.addAction("disconnectedParamsInfo");
        LocalBroadcastManager.getInstance(activity).registerReceiver(widgetReceiver, intentFilter);
      }

      // A fragment recreated after initialization hides its wrapper and goes back into the loading
      // state.
      if (isInitialized) {
        hideWidget();
        setLoading(true);
      }
    }

    return wrapper;
  }

  public DashboardFragment getDashboard() {
    return dashboard;
  }

  /* ------------------------------------------------------------------------------------------------------------*/
  /* - ------ Lifecycle. -------- */
  /* ------------------------------------------------------------------------------------------------------------*/

  @Override
  public void onDestroy() {
    // Tears down in order: tell the page it closes, unregister the receiver, destroy the web view,
    // clear menu listeners.
    DashboardServer server = session.currentServer;

    // The close call goes out only for servers with feature 23 and before the web view is
    // destroyed, while the page can still run it.
    if (server != null && server.supportsFeature(23)) {
      if (jsBridge != null) {
        jsBridge.evaluateScript("this.widget.close();");
      }
    }

    FragmentActivity activity = getActivity();

    if (activity != null) {
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
      localBroadcastManager.unregisterReceiver(widgetReceiver);
    }

    // The layout listener is removed before destroy so it is not called on a destroyed view.
    if (webView != null) {
      webView.removeOnLayoutChangeListener(layoutChangeListener);
      webView.destroy();
    }

    // Clearing the click listeners drops their references to this fragment from the cached menu
    // views.
    if (menuLayout != null) {
      for (int i = 0; i < menuLayout.getChildCount(); i++) {
        View childView = menuLayout.getChildAt(i);
        childView.setOnClickListener(null);
      }
    }

    super.onDestroy();
  }

  /**
   * Converts the model's dp height to pixels; width and the offsets below do the same through
   * intValue.
   */
  public int getWidgetHeight() {
    return AppUtils.dpToPx(model.getHeight(true).intValue());
  }

  public int getOffsetX() {
    return AppUtils.dpToPx(model.getLeft(true).intValue());
  }

  /**
   * Preferred height in dp plus header and flagged margins, converted once: pref 100, no title,
   * TOP and BOTTOM flags, margin 4 gives 108dp.
   */
  public int getInnerHeight() {
    int size = model.prefHeight == null ? 0 : model.prefHeight;
    if (model.showTitle) {
      size += HEADER_HEIGHT;
    }
    int border = session.settings.widgetMarginSize;
    if (model.hasFlag(TOP)) {
      size += border;
    }

    return AppUtils.dpToPx(model.hasFlag(BOTTOM) ? size + border : size);
  }

  /**
   * Same rule for width with LEFT and RIGHT; a missing preferred size counts as 0.
   */
  public int getInnerWidth() {
    int size = model.prefWidth == null ? 0 : model.prefWidth;
    int border = session.settings.widgetMarginSize;
    if (model.hasFlag(LEFT)) {
      size += border;
    }

    return AppUtils.dpToPx(model.hasFlag(RIGHT) ? size + border : size);
  }

  public int getOffsetY() {
    return AppUtils.dpToPx(model.getTop(true).intValue());
  }

  public WidgetModel getModel() {
    return model;
  }

  /**
   * The web view pauses and resumes with the fragment.
   */
  @Override
  public void onPause() {
    super.onPause();

    if (webView != null) {
      webView.onPause();
    }
  }

  public int getWidgetWidth() {
    return AppUtils.dpToPx(model.getWidth(true).intValue());
  }

  @Override
  public LoadingMaskViewModel getPluginController() {
    return loader;
  }

  public void hideWidget() {
    wrapper.setVisibility(View.INVISIBLE);
  }

  @Override
  public String getTitle() {
    return model.caption;
  }

  /**
   * Calling it throws AssertionError.
   */
  @Override
  public void setPluginState(String reason) {
    throw new AssertionError("Unexpected method call 'setDialogNotClosedReason'!");
  }

  /**
   * isMenuShown is cleared either way; returns true only when a showing popup was dismissed.
   */
  public final boolean hideMenu() {
    isMenuShown = false;

    if (menuPopup != null && menuPopup.isShowing()) {
      menuPopup.dismiss();
      return true;
    }

    return false;
  }

  /**
   * Calling it throws AssertionError.
   */
  @Override
  public void sendMessage(Object result) {
    throw new AssertionError("Unexpected method call 'closeDialog'!");
  }

  /**
   * Current page URL, or null before the web view exists.
   */
  @Override
  public String getPluginState() {
    WebView webView = this.webView;

    if (webView != null) {
      return webView.getUrl();
    }

    return null;
  }

  /**
   * The web view resumes before the fragment's own onResume.
   */
  @Override
  public void onResume() {
    if (webView != null) {
      webView.onResume();
    }

    super.onResume();
  }

  /**
   * Inflated once; the parent is used only on that first call, so the header stays in whichever
   * container it was first added to.
   */
  public final void inflateHorizontalHeader(FrameLayout parent) {
    if (horizontalHeader == null) {
      horizontalHeader = inflater.inflate(R.layout.horizontal_widget_header_with_borders, parent, false);

      horizontalHeader.findViewById(R.id.widget_layout_header_wrapper).setBackground(null);
      View collapsingArrowPlaceholder = horizontalHeader.findViewById(R.id.widget_collapsing_arrow_placeholder);
      collapsingArrowPlaceholder.setVisibility(View.INVISIBLE);

      horizontalHeaderTitle = horizontalHeader.findViewById(R.id.widget_layout_header_textview);
      horizontalHeaderTitle.setText(model.caption);
      horizontalHeaderTitle.setBackground(null);
      parent.addView(horizontalHeader);
    }
  }

  @SuppressLint("RtlHardcoded")
  public final void inflateVerticalHeader() {
    // Gravity is fixed at inflation: LEFT for direction 1 and RIGHT otherwise.
    if (verticalHeader == null) {
      verticalHeader = inflater.inflate(R.layout.vertical_widget_header, overContainer, false);
      overContainer.addView(verticalHeader);

      verticalHeaderTitle = verticalHeader.findViewById(R.id.widget_layout_header_textview);
      verticalHeaderTitle.setText(model.caption);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) verticalHeader.getLayoutParams();
      layoutParams.gravity = model.collapsingDirection == 1 ? Gravity.LEFT : Gravity.RIGHT;
    }
  }

  /**
   * Strict comparisons exclude points on the edges; coordinates are pixels from the last
   * updateLayout.
   */
  public boolean containsPoint(float x, float y) {
    return x > leftOffset && x < rightBound && y > topOffset && y < bottomBound;
  }

  @Override
  public void onStop() {
    super.onStop();

    hideMenu();
  }

  /**
   * True only after the loader exists and has been dismissed.
   */
  public boolean isLoaded() {
    return loader != null && loader.dismissed;
  }

  @Override
  public String getPluginId() {
    return model.widgetId;
  }

  /* ------------------------------------------------------------------------------------------ */
  //Rendering
  /* ------------------------------------------------------------------------------------------- */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The two countdowns (DeferredRefresh): 1 = the widget's refresh, 2 = the drag hotspot.
    if (timer == null) {
      // Created only when missing, so they survive a recreated view; both hold weak references to
      // dashboard and fragment.
      timer = new DeferredRefresh(new java.lang.ref.WeakReference<>(dashboard), new java.lang.ref.WeakReference<>(this), 1);
    }
    if (secondaryTimer == null) {
      secondaryTimer = new DeferredRefresh(new java.lang.ref.WeakReference<>(dashboard), new java.lang.ref.WeakReference<>(this), 2);
    }
    // First display: a read-only, collapsed widget sets collapse pending so the first layout shows
    // it collapsed.
    if (!isInitialized) {
      if (model.isReadOnly && model.collapsed) {
        isCollapsePending = true;
      }

      postRelayout(false);
    }

    // Posted after the first relayout request, so it runs after that layout in the queue.
    wrapper.post(new WidgetRunnable(this, 2));

    showScreenshot();

    // Read-only widgets show only their screenshot and never load a web view.
    if (!model.isReadOnly) {
      loadWebView(true);
    }
  }

  /**
   * Shows the pending screenshot over the widget, or records that there is none; both paths end in
   * updateLoadingState.
   */
  public final void showScreenshot() {
    // Dirty models and save-as dashboards keep their pending bitmap.
    if (model.dirty || dashboard.dashboard.isSaveAs()) {
      return;
    }

    Bitmap bitmap = pendingScreenshot;

    pendingScreenshot = null;

    // The pending bitmap is consumed above even when the fragment is no longer alive; a collapsed
    // widget then hides any old screenshot.
    if (bitmap == null || !ApplicationState.isFragmentAlive(this)) {
      if (model.collapsed && screenshotView != null) {
        screenshotView.clearAnimation();
        screenshotView.setLayerType(View.LAYER_TYPE_NONE, null);
        screenshotView.setVisibility(View.INVISIBLE);
      }

      isScreenshotShown = false;
      updateLoadingState();
      return;
    }

    // The screenshot view comes from the same stub as the offline screenshot, inflated at most
    // once; later calls only swap the bitmap.
    if (screenshotView == null) {
      wrapper.setVisibility(View.VISIBLE);

      if (webView != null) {
        webView.setVisibility(View.INVISIBLE);
      }

      ViewStub screenshotStub = wrapper.findViewById(R.id.widget_offline_screenshot_stub);
      screenshotView = (ImageView) screenshotStub.inflate();
      screenshotView.setScaleType(ImageView.ScaleType.FIT_XY);
      updateHeaderVisibility();
      screenshotView.setImageBitmap(bitmap);
    } else {
      screenshotView.setImageBitmap(bitmap);

      if (webView != null) {
        webView.setVisibility(View.INVISIBLE);
      }

      screenshotView.setVisibility(View.VISIBLE);
      wrapper.setVisibility(View.VISIBLE);
    }

    isScreenshotShown = true;

    updateLoadingState();
  }

  /**
   * The anchor is moved to screen coordinates, then down by the content top offset, before the
   * popup menu is shown over the dashboard view.
   */
  @Override
  public Dismissible buildTooltipData(JSONObject menuItemsData, Point anchor) {
    toScreenPoint(anchor);

    final DashboardView dashboardView = dashboard.dashboardView;
    anchor.y += AppUtils.getContentTopOffset();

    final PopupMenuWindow popupMenu =
        new PopupMenuWindow(getActivity(), jsBridge, menuItemsData, anchor);

    popupMenu.show(dashboardView, Boolean.FALSE);
    return popupMenu;
  }

  /**
   * Starts loading once: shows any pending screenshot, then returns for read-only,
   * already-initialized when asked, already started, or no activity.
   */
  public final void loadWebView(boolean skipIfInitialized) {
    // Screenshots are shown even when loading is skipped below.
    if (pendingScreenshot != null) {
      showScreenshot();
    }

    if (model.isReadOnly) {
      return;
    }

    if (skipIfInitialized && isInitialized) {
      return;
    }

    // isLoadingStarted makes every later call a no-op.
    if (isLoadingStarted || getActivity() == null) {
      return;
    }

    // Offline content is loaded by CollectionLoader on a new thread while the loader shows a
    // message.
    if (isOffline) {
      isLoadingStarted = true;
      loader.show(AppUtils.getStringResource(R.string.offline_loading), false, false, 0);
      FragmentActivity baseActivity = requireActivity();
      new Thread(new CollectionLoader(this, baseActivity)).start();
    } else {
      isLoadingStarted = true;

      // The web view, bridge and listeners are created together from the stub.
      if (jsBridge == null) {
        webView = (SubclassedWebView) ((ViewStub) wrapper.findViewById(R.id.widget_webview_stub)).inflate();

        // On API 26 and up the renderer priority stays important and is not lowered when the view
        // is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false);
        }

        jsBridge = new PluginCommandHandler(this);
        layoutChangeListener = new LayoutChangeHandler(this);
        webView.addOnLayoutChangeListener(layoutChangeListener);
        webView.setOnTouchListener(new TouchDispatcher(this));
      }

      // Chrome listener and client are set before the URL loads.
      webView.setWebChromeListener(this);

      WidgetWebViewClient client = new WidgetWebViewClient(this, this, webView);
      webView.setWebViewClient(client);
      setPluginUrl(model.getUrl());

      webView.setLongClickable(false);
      webView.setHapticFeedbackEnabled(false);
    }
  }

  /**
   * Only the dashboard's focused widget posts a relayout.
   */
  @Override
  public void hideTooltip() {
    DashboardFragment dashboardFragment = dashboard;

    if (dashboardFragment.focusedWidget == this) {
      dashboardFragment.postDashboardLayout();
    }
  }

  @Override
  public View getPluginView() {
    return webView;
  }

  /**
   * Resizes the model directly and relayouts, without a placer or snapshot.
   */
  public void applyState(HoveredShapeSkeleton state, boolean animated) {
    isRefreshing = false;

    model.resizeTo(state);
    postRelayout(animated);
  }

  /**
   * Ends a drag: initialized widgets with a pending load restore bounds, others are hidden;
   * uninitialized ones restore bounds, relaying out only when resetBounds reports true.
   */
  public void finishInteraction() {
    isRefreshing = false;

    hidePlacer();

    if (hasPendingAnimation) {
      hasPendingAnimation = false;
      resetScale();
    }

    // An initialized widget not waiting for a load is hidden, not relaid out.
    if (isInitialized) {
      if (isPendingLoad) {
        if (model.resetBounds()) {
          postRelayout(true);
        }
      } else {
        hideWidget();
      }
    } else if (model.resetBounds()) {
      postRelayout(true);
    }
  }

  /**
   * A stored snapshot for the action is restored with animation and committed; without one the
   * interaction is finished.
   */
  public void onCommandFinished(DragShapeState.DragAction commandType) {
    HoveredShapeSkeleton originalState = pendingCommands.remove(commandType);

    // remove both reads and clears the entry, so a second call for the same action finishes the
    // interaction instead.
    if (originalState != null) {
      hidePlacer();
      applyLayout(originalState, true, null, false);
      model.commitBounds();
    } else {
      commandType.toString();
      String caption = model.caption;
      finishInteraction();
    }
  }

  /**
   * Moves the widget to new bounds, optionally with a placer, recording the old bounds when a drag
   * action is given.
   */
  public void applyLayout(
      HoveredShapeSkeleton state,
      boolean animated,
      DragShapeState.DragAction pendingCommand,
      boolean withPlacer
  ) {
    isRefreshing = false;

    // Skips work after the first layout when left, top, width and height already match.
    final boolean isUnchanged = isLayoutRequested
        && model.getLeft().intValue() == state.left
        && model.getTop().intValue() == state.top
        && model.getWidth().intValue() == state.width
        && model.getBoundsHeight().intValue() == state.height;

    if (isUnchanged) {
      if (!isAwaitingLoad) {
        wrapper.setVisibility(View.VISIBLE);
      }

      return;
    }

    if (withPlacer) {
      showPlacer(!isDragLocked);
    }

    // Snapshot taken before resizing; a repeat with the same action overwrites the earlier
    // snapshot.
    if (pendingCommand != null) {
      HoveredShapeSkeleton originalBounds = model.snapshotBounds();
      pendingCommands.put(pendingCommand, originalBounds);

      // Swapping an initialized widget keeps the target bounds as savedBounds and rechecks whether
      // it needs refitting.
      if (pendingCommand == DragShapeState.DragAction.SWAPPING && isInitialized) {
        model.savedBounds = state;
        model.updateNeedsRefit();
      }
    }

    model.resizeTo(state);

    updateSizeLabel();

    postRelayout(animated);
  }

  /**
   * Cancels the current countdown and schedules a new refresh, under the same lock as cancelTimer.
   */
  public void stopTimer(int type) {
    DeferredRefresh refresh = getTimer(type);

    synchronized (refresh) {
      CountedTimer countedTimer = refresh.timer;
      if (countedTimer != null) {
        countedTimer.cancel();
        refresh.timer = null;
      }
      // Rescheduling happens even when no countdown was running.
      refresh.scheduleRefresh();
    }
  }

  /**
   * Builds a copy node from the widget and hands it to WidgetTransition; without a web view
   * nothing is copied.
   */
  public void copyWidget(boolean isShiftDown) {
    SubclassedWebView webView = this.webView;

    // Copying needs the web view: the icon bitmap is captured from its container, which shows it.
    if (webView != null) {
      try {
        // Owner is the session id from app preferences.
        String ownerId = session.appPreferences.getSessionId();

        CBWidgetCopyNode copyWidgetNode =
            new CBWidgetCopyNode(null,
                model.caption, System.currentTimeMillis(),
                ownerId, null,
                ScreenshotStore.captureIconBitmap(contentContainer, dashboard.dashboard.backgroundColor),
                new ReportWidget(model, true),
                model.userCaption
            );

        WidgetTransition.getInstance().copy(
            copyWidgetNode,
            ownerId,
            this,
            isShiftDown
        );
      } catch (JSONException e) {
        // A JSON failure while building the copy is shown as a toast with the exception's message.
        AppUtils.showToastMessage(e.getLocalizedMessage(), 1);
      }
    }
  }

  /**
   * Clears the loader and notice, then loads the URL; null becomes about:blank, which makes
   * setPluginUrl show the empty notice for WebView-type widgets.
   */
  @Override
  public void accept(String url) {
    loader.hide();
    loader.clearNotice();

    setPluginUrl(url == null ? "about:blank" : url);
  }

  /**
   * Only records the mode.
   */
  public void setMode(WidgetSavability mode) {
    displayState = mode;
  }

  /**
   * Entering edit drag shows the undimmed placer; leaving it cancels both timers without
   * rescheduling.
   */
  public void setEditing(boolean isDragLocked) {
    this.isDragLocked = isDragLocked;

    // The layer update below runs in both cases because isDragLocked feeds updateLayerType.
    if (isDragLocked) {
      showPlacer(false);
    } else {
      cancelTimer(1);
      cancelTimer(2);
    }

    updateLayerType();
  }

  /**
   * The tooltip is created now but shown through a task posted to the scroll view, so it is
   * returned before it appears.
   */
  @Override
  public Dismissible showTooltip(PluginTooltipConfig tooltipConfig) {
    DashboardFragment dashboardFragment = dashboard;
    TooltipView tooltip = dashboardFragment.tooltipFactory.create(tooltipConfig
        .transformToCUIFormat(dashboardFragment.dashboardView, getOffsetX(), getOffsetY()));
    // Config is converted with this widget's pixel offsets within the dashboard view.
    dashboardFragment.workspaceScrollView.post(new TaskRunnable(dashboardFragment, tooltip, tooltipConfig, this));
    return (Dismissible) tooltip;
  }

  /**
   * Updates mask, menu, z level and dim overlay for a change of selection.
   */
  public void applySelection(boolean isSelected) {
    // Mask, arrows and menu come back only when the widget is being deselected while in selection
    // mode 2.
    final boolean openMenu = !isSelected && selectionMode == 2;

    if (openMenu) {
      if (resizeWrapper != null) {
        resizeWrapper.setVisibility(View.VISIBLE);
      }

      if (selectionMask != null) {
        selectionMask.setVisibility(View.VISIBLE);
      }
    } else {
      if (resizeWrapper != null) {
        resizeWrapper.setVisibility(View.GONE);
      }

      if (selectionMask != null) {
        selectionMask.setVisibility(View.GONE);
      }
    }

    toggleMenu(openMenu);

    this.isSelected = isSelected;

    // Selected widgets rise 5dp; deselected ones drop to 0 and post a relayout if they hold the
    // focus.
    if (isSelected) {
      setZLevel(AppUtils.dpToPx(5f));
    } else {
      setZLevel(0);
      hideTooltip();
    }

    // In edit mode every unselected widget is dimmed.
    boolean canDim = !isSelected && dashboard.editMode;
    setDimOverlay(canDim);
  }

  /**
   * Fills border size and thickness per side from the model's flags: flagged sides get the
   * dashboard margin and separator thickness, others get 0 and a hidden border.
   */
  public final void updateBorders() {
    int borderSize = AppUtils.dpToPx(dashboard.dashboard.getMarginSize());
    int thickness = AppUtils.getDimensionPixelSize(R.dimen.separator_thickness);

    // Each flagged side becomes, e.g., 8px margin and 1px line, giving 7px padding in
    // updateLayout.
    for (short side : WidgetModel.FLAG_BITS) {
      if (model.hasFlag(side)) {
        borderSizes.put(side, borderSize);
        borderThicknesses.put(side, thickness);
        borderViews.get(side).setVisibility(isOffline ? View.GONE : View.VISIBLE);
      } else {
        borderSizes.put(side, 0);
        borderThicknesses.put(side, 0);
        borderViews.get(side).setVisibility(View.GONE);
      }
    }
  }

  /**
   * Set the selection state: 0 hides the selection mask, 2 shows it together with the menu.
   */
  public void setState(int selectedState, boolean animated) {
    // State 0 hides the mask and menu; any other state inflates the mask and arrows once and shows
    // them.
    if (selectedState == 0) {
      if (selectionMask != null) {
        selectionMask.setVisibility(View.GONE);
      }

      hideMenu();
    } else {
      // The mask, frame, overlay, arrows and arrow wrapper are inflated and looked up together on
      // the first non-zero state.
      if (selectionMask == null) {
        selectionMask = selectedMaskStub.inflate();

        selectionFrame = selectionMask.findViewById(R.id.widget_selected_mask_frame_container_with_padding);
        selectedOverlay = selectionMask.findViewById(R.id.widget_selected_mask_overlay);

        resizeArrows = new View[RESIZE_ARROW_IDS.length];

        for (int i = 0; i < RESIZE_ARROW_IDS.length; i++) {
          resizeArrows[i] = selectionMask.findViewById(RESIZE_ARROW_IDS[i]);
        }

        resizeWrapper = selectionMask.findViewById(R.id.widget_resizing_arrow_wrapper);

        updateResizeArrows(getWidgetWidth(), getWidgetHeight());
      }

      selectionMask.setVisibility(View.VISIBLE);
      resizeWrapper.setVisibility(View.VISIBLE);

      // State 2 shows the menu; entering it from another state switches to the selected background
      // and can play a short pop.
      if (selectedState == 2) {
        showMenu();
        // The pop runs only on a change of state, so repeating state 2 does not replay it.
        if (selectionMode != selectedState) {
          selectionMask.setBackground(AppUtils.getDrawableRes(R.drawable.widget_selected_background));
          selectedOverlay.setVisibility(View.VISIBLE);

          if (animated) {
            setZLevel(1);

            isScaling = true;
            updateLayerType();

            // Grows the wrapper by SCALE_TARGET_PX over 50ms, then runs WidgetRunnable 6; e.g.
            // 40px on a 200px height gives scaleY 1.2.
            wrapper.animate()
                .setDuration(50L)
                .scaleX((float) SCALE_TARGET_PX / wrapper.getWidth() + 1f)
                .scaleY((float) SCALE_TARGET_PX / wrapper.getHeight() + 1f)
                .withEndAction(new WidgetRunnable(this, 6));
          }
        }
      } else {
        selectionMask.setBackground(AppUtils.getDrawableRes(R.drawable.widget_unselected_background));
        selectedOverlay.setVisibility(View.GONE);
        hideMenu();
      }
    }

    // Stored after the branches, so the checks above compare against the previous state.
    selectionMode = selectedState;

    DashboardFragment dashboardFragment = dashboard;
    // Pending dashboard selection work is posted to run after this call.
    if (dashboardFragment.selectionPending != null) {
      dashboardFragment.widgetsContainer.post(new DashboardActionRunnable(dashboardFragment, 8));
    }

    isSelected = false;
  }

  /** A point on the dashboard in dp. */
  public static class ShapePosition {
    /**
     * Immutable; both coordinates are in dp.
     */
    public final int x;
    public final int y;

    public ShapePosition(int x, int y) {
      this.x = x;
      this.y = y;
    }
  }

  /** The widget's bounds as the layouting script sees them while it is dragged. */
  public Bounds getShapeGeometry() {
    // Hands out a copy so the script cannot change the fragment's own bounds.
    return cloneBounds();
  }

  /**
   * Plain, mutable holder of position and edges; copies come from clone, which copies all six
   * ints.
   */
  public static class Bounds implements Cloneable {
    public int posX;
    public int posY;
    public int left;
    public int right;
    public int top;
    public int bottom;

    public Bounds() {}

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * English locale keeps the digits ASCII whatever the device locale is.
     */
    @Override
    public String toString() {
      return String.format(
          Locale.ENGLISH, "X[%d] Y[%d] left[%d] right[%d] top[%d] bottom[%d]",
          posX, posY, left, right, top, bottom
      );
    }

    /**
     * Arguments follow field order: position, then left, right, top and bottom.
     */
    public Bounds(int posX, int posY, int left, int right, int top, int bottom) {
      this.posX = posX;
      this.posY = posY;
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
    }
  }
}
