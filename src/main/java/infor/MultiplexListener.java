/*
 * One listener class serves many screens: each constructor fixes mKind from the target's type, and
 * every callback casts mTarget back and branches on mKind. accept2, also reached through onResult,
 * covers list reload completion, dashboard sizing, inheritance changes, the getting-started pager
 * and the sign-in outcome; accept handles QR server import and permission toggles; d applies a
 * picked colour; cancel, onRefresh and onMenuItemClick each serve one target type. A call reaching
 * a branch for another target type fails with ClassCastException, so each instance must be
 * registered only for callbacks its kind handles.
 */
package infor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.CUIServerSettingsAddServerPicker;
import com.branerix.dashboards.R;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.PropertyChange;
import com.branerix.dashboards.dashboard.properties.ThemePropertiesFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.ui_components.view_pager.ViewPagerBullets;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

// Shared listener; mKind selects which target type the held object has and which behaviour runs.
public final class MultiplexListener implements Callback2, Toolbar.OnMenuItemClickListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, ProgressListener, Callback, net.margaritov.preference.colorpicker.a.d, Cancelable2 {
    /**
     * Set only by the constructors; it must agree with the runtime type of mTarget, since every
     * branch casts without checking.
     */
    public final int mKind;
    public final Object mTarget;

    /**
     * Kinds 3, 4, 5 and 9 are explicit; every other kind is treated as an Activity.
     */
    @Override
    public void accept2(Object value) {
        switch (this.mKind) {
            case 3: {
                RefreshCallback r = (RefreshCallback)this.mTarget;
                ContentBrowserListBase<?, ?> fragment = r.owner.listBase;
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
                // Throws NullPointerException if the page has no swipe layout, before its reload
                // is marked over.
                Objects.requireNonNull(swipeRefresh);
                swipeRefresh.setRefreshing(false);
                r.owner.listBase.loading = false;
                break;
            }
            case 4: {
                DashboardFragment r = (DashboardFragment)this.mTarget;
                Point bounds = (Point) value;
                // Save-as dashboards get an explicit size and are shown; others only refresh the
                // designer and re-check margins.
                if (r.dashboard.isSaveAs()) {
                    int w0 = 0;
                    int h0 = 0;
                    Dashboard dash = r.dashboard;
                    // Size priority: stored width and height, then the widgets' outer extent, then
                    // the fragment's default size.
                    if (dash.width != null && dash.height != null) {
                        w0 = dash.width.intValue();
                        h0 = dash.height.intValue();
                    } else {
                        ArrayList<WidgetModel> widgets = dash.widgets;
                        if (widgets.size() > 0) {
                            // The extent is the largest right and bottom edge: widgets at left 10
                            // width 100 and left 50 width 30 give width 110.
                            for (WidgetModel w : widgets) {
                                w0 = Math.max(w0, w.getLeft() + w.getWidth().intValue());
                                h0 = Math.max(h0, w.getTop() + w.getBoundsHeight().intValue());
                            }
                        } else {
                            Point dashSize = r.defaultSize;
                            w0 = dashSize.x;
                            h0 = dashSize.y;
                        }
                    }
                    Point size = new Point(w0, h0);
                    r.setDashboardSize(size);
                    r.showDashboard();
                } else {
                    r.refreshShapesDesigner(true);
                    ResizeAction resizeRequest = new ResizeAction(1);
                    r.checkMarginsAndResize(resizeRequest);
                }
                break;
            }
            case 5: {
                PermissionsDialog r = (PermissionsDialog)this.mTarget;
                r.inheritance = (PermissionRole2) value;
                // The adapter gets the same role object as the dialog before it is notified and
                // the UI refreshed.
                r.categoriesAdapter.selectionState = r.inheritance;
                r.categoriesAdapter.notifyDataSetChanged();
                r.refreshInheritanceUi();
                break;
            }
            case 9: {
                GettingStartedFragment r = (GettingStartedFragment)this.mTarget;
                Object state = value;
                // The bullets are tied to the pager first, then their count is written directly
                // from section 0, which is why invalidate is needed to redraw.
                r.indicator.setViewPager(r.slideFragment.helpPager);
                int pageSize = r.slidesData.getSectionSize(0);
                ViewPagerBullets vwbullet = r.indicator;
                vwbullet.pageCount = pageSize;
                vwbullet.invalidate();
                // A fresh adapter is built from the slides each time, so the selected flag is set
                // again on the item at selectedPosition and the whole list is redrawn.
                r.sectionAdapter = r.new SectionAdapter(r.slidesData.slides);
                r.pagesList.setLayoutManager(r.layoutManager);
                r.pagesList.setAdapter(r.sectionAdapter);
                r.sectionAdapter.getItemAt(r.selectedPosition).selected = true;
                r.sectionAdapter.notifyDataSetChanged();
                // A new page-change listener is added on every call, alongside any added before.
                r.slideFragment.helpPager.addOnPageChangeListener(new ViewPagerListener(r));
                break;
            }
            default: {
                Activity activity = (Activity) this.mTarget;
                Boolean success = (Boolean) value;
                // A null activity or a null result fails these Kotlin null checks before any
                // navigation.
                Intrinsics.checkNotNullParameter(activity, "$this_startAutomaticSignIn");
                Intrinsics.checkNotNullExpressionValue(success, "success");
                // Both outcomes clear the first-launch mark and finish this activity; success
                // opens ApplicationActivity, failure opens ServerSettingsActivity.
                if (success.booleanValue()) {
                    Intent launchIntent = new Intent(activity, ApplicationActivity.class);
                    activity.startActivity(launchIntent);
                    ApplicationCollection.INSTANCE.clearFirstLaunch();
                    activity.finish();
                } else {
                    Intent serverSettingsIntent = new Intent(activity, ServerSettingsActivity.class);
                    activity.startActivity(serverSettingsIntent);
                    ApplicationCollection.INSTANCE.clearFirstLaunch();
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * Kind 0: a QR code import (the add-server picker); kind 6: a permission row toggled (the
     * permissions dialog). Other kinds ignore it.
     */
    @Override
    public void accept(Object value) {
        switch (this.mKind) {
            case 0: {
                CUIServerSettingsAddServerPicker picker = (CUIServerSettingsAddServerPicker)this.mTarget;
                kotlin.Pair pair = (kotlin.Pair) value;
                Objects.requireNonNull(picker);
                // A null pair leaves the view model untouched.
                if (pair != null) {
                    ServerViewModel viewModel = picker.getAddServerViewModel();
                    // The hosting activity must implement ServerSettingsProvider; it turns the
                    // decoded barcode and intent into server LiveData.
                    LiveData data = ((ServerSettingsProvider) picker.requireActivity()).createServerLiveData((BarcodeDecodingResult) pair.getFirst(), (Intent) pair.getSecond());
                    ImageSource source = ((BarcodeDecodingResult) pair.getFirst()).source;
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(data, "createServerFromQrCode");
                    Intrinsics.checkNotNullParameter(source, "source");
                    viewModel.source = source;
                    // The previous server source is detached before the new one is attached, so
                    // only the latest import can feed result.
                    LiveData<AcIServer> previous = viewModel.serverData;
                    if (previous != null) {
                        viewModel.result.removeSource(previous);
                    }
                    viewModel.serverData = data;
                    viewModel.result.addSource(data, new ServerResultObserver(viewModel));
                }
                break;
            }
            case 6: {
                // A permission row was checked or unchecked (the role is already updated): the
                // role no longer inherits, which the dialog shows.
                PermissionLoadCallback r = (PermissionLoadCallback)this.mTarget;
                r.loader.dialog.refreshInheritanceUi();
                break;
            }
        }
    }

    @Override
    public void cancel() {
        // Valid only for kind 10, since the target is cast whatever mKind is. The stored request
        // is cancelled if present and cleared either way.
        ServerConnectionRepository repository = (ServerConnectionRepository)this.mTarget;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Cancelable request = repository.getActiveRequest();
        if (request != null) {
            request.cancel();
        }
        repository.setActiveRequest(null);
    }

    @Override
    public void d(int value) {
        switch (this.mKind) {
            // Kind 7: the picked colour becomes the dashboard background, the model is marked
            // modified, the swatch redraws and the presenter gets a BACKGROUND change.
            case 7: {
                ThemePropertiesFragment r = (ThemePropertiesFragment)this.mTarget;
                Dashboard dashboard = r.widgetModel;
                dashboard.backgroundColor = value;
                dashboard.updateModifiedState(true);
                r.colorPanel.setColor(r.widgetModel.backgroundColor);
                r.colorPanel.invalidate();
                r.presenter.onProperties(new PropertyChange(r.widgetModel, 0, PropertyChange.ChangeType.BACKGROUND));
                break;
            }
            // Kind 11: the colour is saved as the annotation preference and applied to both border
            // and fill paints before the layer redraws and its model is notified.
            case 11: {
                DrawingLayer layer = (DrawingLayer)this.mTarget;
                Objects.requireNonNull(layer);
                SessionManager.getInstance().dashboardState.appPreferences.setAnnotationColor(value);
                layer.borderPaint.setColor(value);
                layer.fillPaint.setColor(value);
                layer.invalidate();
                layer.model.notifyChanged();
                break;
            }
            default: {
                // Any other kind, meant for kind 14, treats the target as a note view and saves
                // the colour as the tooltip preference.
                ResizableNoteView view = (ResizableNoteView)this.mTarget;
                Objects.requireNonNull(view);
                SessionManager.getInstance().dashboardState.appPreferences.setTooltipColor(value);
                view.setBackgroundColor(value);
                view.model.notifyChanged();
                break;
            }
        }
    }

    /** As a Callback, the result goes where accept2 sends it by kind. */
    @Override
    public void onResult(Object value) {
        accept2(value);
    }

    /** Kind 2: a pull on the content list reloads it, as the list's own refresh listener does. */
    @Override
    public void onRefresh() {
        ((ContentBrowserListBase<?, ?>) this.mTarget).createRefreshListener().onRefresh();
    }

    /**
     * Valid only for kind 1. A null item maps to -1, which matches no id and returns false; only
     * submit_button is consumed, refreshing the profile UI.
     */
    @Override
    public boolean onMenuItemClick(MenuItem v) {
        UserDetailsProfileFragment r = (UserDetailsProfileFragment)this.mTarget;
        Intrinsics.checkNotNullParameter(r, "this$0");
        int it = (v == null) ? -1 : v.getItemId();
        if (it == R.id.submit_button) {
            r.updateProfileUi();
            return true;
        }
        return false;
    }

    /**
     * Each constructor ties one target type to the kind number the switches test, so overload
     * resolution on the argument's static type picks the behaviour.
     */
    public MultiplexListener(UserDetailsProfileFragment holder) { mKind = 1; mTarget = holder; }
    public MultiplexListener(ContentBrowserListBase holder) { mKind = 2; mTarget = holder; }
    public MultiplexListener(RefreshCallback holder) { mKind = 3; mTarget = holder; }
    public MultiplexListener(ServerConnectionRepository holder) { mKind = 10; mTarget = holder; }
    public MultiplexListener(CUIServerSettingsAddServerPicker holder) { mKind = 0; mTarget = holder; }
    public MultiplexListener(ResizableNoteView holder) { mKind = 14; mTarget = holder; }
    public MultiplexListener(PermissionLoadCallback holder) { mKind = 6; mTarget = holder; }
    public MultiplexListener(DashboardFragment holder) { mKind = 4; mTarget = holder; }
    public MultiplexListener(PermissionsDialog holder) { mKind = 5; mTarget = holder; }
    public MultiplexListener(DrawingLayer holder) { mKind = 11; mTarget = holder; }
    public MultiplexListener(GettingStartedFragment holder) { mKind = 9; mTarget = holder; }
    public MultiplexListener(Activity holder) { mKind = 12; mTarget = holder; }
    public MultiplexListener(ThemePropertiesFragment holder) { mKind = 7; mTarget = holder; }
}
