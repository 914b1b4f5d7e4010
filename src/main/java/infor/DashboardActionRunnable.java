/*
 * Performs one step of the dashboard screen's lifecycle, chosen by an integer code, working
 * directly on the fields and methods of a DashboardFragment. Each run touches only the fragment it
 * was built with. The codes cover loading, building widget views, zooming, editing, thumbnails,
 * dialogs and indicators. Some codes depend on state that others set: code 3 reads the zoom
 * listener that code 9 installs, and codes 0 and 1 both consult dashboardSaved.
 */
package infor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.TwoDScrollView;

import java.io.File;

/**
 * Runs one of several dashboard actions, selected by its index.
 */
public final class DashboardActionRunnable implements Runnable {

    /**
     * Fragment whose state every action reads and changes; run never replaces it.
     */
    public final DashboardFragment dashboard;
    /**
     * Code that picks the branch in run; any code outside 0 to 10, for example 11, falls through
     * to performDefaultAction.
     */
    public final int action;

    public DashboardActionRunnable(DashboardFragment dashboard, int action) {
        this.dashboard = dashboard;
        this.action = action;
    }

    @Override
    public final void run() {
        // Each case ends with break, and case 1 can also break early from inside its nested
        // checks, so at most one block runs per call.
        switch (action) {
            case 2: // refresh no longer pending
                dashboard.refreshPending = false;
                break;
            case 8: // clear the selected widget
                if (dashboard.selectedWidget != null) {
                    // Selection is turned off on the widget, and its listener and animation host
                    // are detached, before the reference is dropped and navigation is turned back
                    // on.
                    dashboard.selectedWidget.applySelection(false);
                    dashboard.selectedWidget.listener = null;
                    dashboard.selectedWidget.animationHost = null;
                    dashboard.selectedWidget = null;
                    dashboard.navigator.setNavigationActivated(true);
                }
                // The dim view is looked up and removed even when no widget was selected, so this
                // case also clears a leftover overlay.
                View dimView = dashboard.widgetsContainer.findViewWithTag("Dim view tag");
                if (dimView != null) {
                    dashboard.widgetsContainer.removeView(dimView);
                }
                dashboard.updateWebViewNavigation(null);
                break;
            case 3: // zoom finished
                dashboard.zooming = false;
                // The listener's scale is pushed to the scroll view and then set back on the
                // listener with Boolean.FALSE.
                dashboard.workspaceScrollView.setZoomScale(dashboard.zoomConfig.scale);
                dashboard.zoomConfig.setScale(dashboard.zoomConfig.scale, Boolean.FALSE);
                // Scrolling to the origin happens before the pending offsets are written straight
                // into contentOffsetX and contentOffsetY, so the stored offsets are the values
                // left after this case.
                dashboard.workspaceScrollView.scrollToPosition(0, 0, true);
                TwoDScrollView scrollView = dashboard.workspaceScrollView;
                PointF pendingScroll = dashboard.pendingScroll;
                float x = pendingScroll.x;
                scrollView.contentOffsetY = pendingScroll.y;
                scrollView.contentOffsetX = x;
                // Clearing scaling, resetting the view translations and dropping the layer to
                // LAYER_TYPE_NONE return the dashboard to its normal drawing once zooming is over.
                scrollView.scaling = false;
                dashboard.dashboardView.setTranslationX(0);
                dashboard.dashboardView.setTranslationY(0);
                dashboard.dashboardLayer.setLayerType(View.LAYER_TYPE_NONE, null);
                dashboard.deselectWidget();
                break;
            case 7: // hide the progress bar
                dashboard.progressBar.setVisibility(View.GONE);
                break;
            case 4: // remove the loading indicator
                // A null drawable casts to null, so stop is skipped and the image is left as it
                // is.
                AnimationDrawable loadingAnimation = (AnimationDrawable) dashboard.loadingIndicator.getDrawable();
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                    dashboard.loadingIndicator.setImageDrawable(null);
                }
                break;

            case 5: // finish editing, asking first whether a widget should be replaced
                // The placeholder is removed from the overlay whichever branch follows.
                if (dashboard.placeholder != null) {
                    dashboard.overlayContainer.removeView(dashboard.placeholder);
                }
                final WidgetFragment targetWidget = dashboard.draggedWidget;
                final WidgetFragment replacedWidget = dashboard.replacedWidget;

                // Without protected permission 1, the edit finishes with true and no prompt. The
                // replace question is asked only when the dragged widget is initialized and
                // visible and a widget would be replaced; otherwise the edit finishes with false.
                if (!dashboard.dashboard.hasProtectedPermission(1)) {
                    dashboard.finishEditOperation(true);

                } else if (targetWidget != null && targetWidget.isInitialized && targetWidget.wrapper.getVisibility() == View.VISIBLE && replacedWidget != null) {

                    // The message is the localized question, a newline, then the replaced widget's
                    // caption; Yes and No map to listener codes 0 and 1, and cancelling maps to
                    // cancel code 0.
                    final String warningMsg = AppUtils.getStringResource(R.string.edit_do_you_want_replace) + "\n" + replacedWidget.model.caption;
                    final AlertBuilder builder = AlertBuilder.createWithMessage(dashboard.getContext(),
                            R.string.edit_replace_widget, warningMsg);
                    builder.setPositiveButton(R.string.general_yes, new DashboardDialogClickListener(dashboard, 0));
                    builder.setNegativeButton(R.string.general_no, new DashboardDialogClickListener(dashboard, 1));
                    builder.setOnCancelListener(new DashboardCancelListener(dashboard, 0));
                    builder.show();

                } else {
                    dashboard.finishEditOperation(false);
                }
                break;
            case 9: // build the widget views
                // Nothing is rebuilt for a fragment that is no longer alive.
                if (ApplicationState.isFragmentAlive(dashboard)) {

                    // Old views are removed and loadedCount is reset to 0 before widgets are added
                    // again, so counting restarts for this build.
                    dashboard.widgetsContainer.removeAllViews();
                    dashboard.loadedCount = 0;
                    // A transparent view the size of the current activity, converted from dp to
                    // px, takes touches through a new ZoomTouchListener, which is also stored in
                    // zoomConfig for case 3 to read.
                    dashboard.placeholderView = new View(dashboard.getContext());
                    dashboard.placeholderView.setBackgroundColor(AppUtils.getColorFromRes(R.color.internal_transparent));
                    RelativeLayout.LayoutParams placeHoldersLayoutParams = new RelativeLayout.LayoutParams(
                            AppUtils.dpToPx(AppUtils.getCurrentActivityWidthDp()), AppUtils.dpToPx(AppUtils.getCurrentActivityHeightDp()));

                    dashboard.placeholderView.setLayoutParams(placeHoldersLayoutParams);
                    dashboard.workspaceLayout.addView(dashboard.placeholderView);
                    dashboard.zoomConfig = new ZoomTouchListener(dashboard);
                    dashboard.placeholderView.setOnTouchListener(dashboard.zoomConfig);

                    dashboard.fitDashboardToScreen(true);

                    // With no widgets, updateNoteVisibility runs only when a previous dashboard
                    // exists and is also empty; a null previous dashboard goes to
                    // updateEmptyState.
                    if (dashboard.dashboard.widgets.isEmpty()) {
                        if (dashboard.previousDashboard != null && dashboard.previousDashboard.widgets.isEmpty()) {
                            dashboard.updateNoteVisibility();
                        } else {
                            dashboard.updateEmptyState();
                        }
                    } else {
                        for (WidgetModel model : dashboard.dashboard.widgets) {
                            dashboard.addWidgetView(model, null, false);
                        }
                    }

                    // With no widgets the loop added no views, so onDashboardPartLoaded is called
                    // here directly.
                    if (dashboard.dashboard.widgets.isEmpty()) {
                        dashboard.onDashboardPartLoaded();
                    }
                }
                break;
            case 1: // create a thumbnail of the dashboard
                // A thumbnail request already in flight makes this case a no-op.
                if (!dashboard.thumbnailRequested) {
                    //If there are already created thumbnails for this Dashboard, then we skip creating a new one
                    if (dashboard.dashboardSaved) {
                        Identifier properties = dashboard.dashboard;
                        ScreenshotStore cache = ScreenshotStore.INSTANCE;
                        String collectionId = SessionManager.getInstance().dashboardState.appPreferences.data.thumbnailCollectionId;
                        File collectionDir = cache.getThumbnailCollectionDir(collectionId);
                        String uniqueName = properties.getContentConnection().getUniqueName();
                        // The stored thumbnail path is built from the collection directory, the
                        // connection's unique name and the dashboard GUID; an existing file ends
                        // the case with no capture.
                        File thumbnail = cache.getNestedFile(collectionDir, uniqueName, properties.getGuid());
                        if (thumbnail != null && thumbnail.exists()) {
                            break;
                        }
                    }

                    // The flag is set and navigation is disabled before capturing. The bitmap goes
                    // to a new thread that runs CollectionLoader, while a null capture restores
                    // both so a later call can retry.
                    dashboard.thumbnailRequested = true;
                    dashboard.navigator.setNavigationActivated(false);
                    Bitmap screenshot = ScreenshotStore.captureDashboard();
                    if (screenshot != null) {
                        Thread thumbnailHandler = new Thread(
                                new CollectionLoader(dashboard, screenshot));
                        thumbnailHandler.start();
                    } else {
                        dashboard.thumbnailRequested = false; //something went wrong
                        dashboard.navigator.setNavigationActivated(true);
                    }
                }
                break;
            case 6: // dismiss the active dialog
                // References are cleared before dismiss, so the fragment no longer points at the
                // dialog by the time it is dismissed.
                DialogController dialog = dashboard.activeDialog;
                if (dialog != null) {
                    dashboard.activeDialog = null;
                    dashboard.dialogRef = null;
                    ((DismissibleDialog) dialog).dismiss();
                }
                break;
            case 0: // start loading the dashboard
                // Loading starts only when none is in progress and the dashboard is not marked
                // saved; both flags are set before the loader is built.
                if (!dashboard.loadInProgress && !dashboard.dashboardSaved) {
                    dashboard.loadRequested = true;
                    dashboard.loadInProgress = true;
                    DashboardDatabase database = DashboardDatabase.getInstance();
                    WidgetTransition.Loader loader = new WidgetTransition.Loader(dashboard, ThreadPools.ioExecutor,
                            new CallbackAdapter(dashboard, database));
                    if (loader.target != null) {
                        // handleMessage is called directly rather than posted, so the loader's
                        // handler processes the message synchronously on the current thread.
                        Message message = new Message();
                        message.obj = loader;
                        loader.handler.handleMessage(message);
                    }
                }
                break;
            case 10: // hide the annotation hint
                dashboard.hideAnnotationHint();
                break;
            default:
                dashboard.performDefaultAction();
                break;
        }
    }
}
