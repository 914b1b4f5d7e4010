/*
 * Keeps the dashboard toolbar menu in step with the app: a controller bound to one activity
 * registers, while being constructed, for local broadcasts, for dashboard selection changes and
 * for favorites changes, and each such event recomputes the visibility, enabled state, icons and
 * titles of the menu items. It reads the current dashboard selection, connectivity and project
 * settings. The menu item fields are public and are dereferenced without null checks, so they must
 * be assigned before any event arrives. The activity's ON_DESTROY removes the observers and the
 * receiver again. The controller also shares screenshots through a chooser, saves content-lock
 * requests while a progress view occupies the refresh item, and hosts a PIN screen fragment and
 * its factory.
 */
package infor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.security.PinResultListener;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.io.File;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Keeps the dashboard toolbar menu items (favorite, edit, save, share, lock, screenshot and others)
 * in sync with the selected dashboard, the connectivity state and favorites changes.
 */
public class DashboardToolbarController implements Observer {
    public final FragmentActivity activity;
    /**
     * Assigned by dependency injection inside startObserving, so it is set once the constructor
     * returns.
     */
    public SessionData sessionData;
    public AnalyticsManager analytics;

    /**
     * Null until updateMenu first sees the app offline; it is then inflated from a ViewStub and
     * reused afterwards.
     */
    public View offlineIndicatorView;

    public MenuItem shareItem;
    public MenuItem notesItem;
    public MenuItem drawingsItem;
    public MenuItem spareItem;
    public MenuItem lockContentItem;
    public MenuItem annotationItem;
    public MenuItem shareScreenItem;

    public Toolbar toolbar;

    public MenuItem refreshItem;

    public MenuItem favoriteItem;
    public MenuItem editItem;
    public MenuItem saveItem;
    public MenuItem dashboardPropertiesItem;
    public MenuItem offlineItem;

    public MenuItem sharePrintItem;
    public MenuItem shareAndroidBeamItem;
    public MenuItem saveCopyItem;
    public MenuItem shareSaveCopyItem;
    public MenuItem shareSaveOfflineViewItem;
    public MenuItem shareEmailLinkItem;
    public MenuItem helpItem;
    public MenuItem saveOverflowItem;
    public MenuItem saveAsItem;
    public MenuItem widgetCommunicationItem;

    /**
     * Placed as the refresh item's action view while a content-lock save runs; each outcome of the
     * save clears it.
     */
    public View progressBar;

    /**
     * Guards startObserving against registering twice; it is reset to false on ON_DESTROY so
     * observation can start again.
     */
    public boolean observing;
    /**
     * The connectivity state seen by the most recent updateMenu call.
     */
    public boolean isOnline;

    /**
     * Observation starts during construction, which also runs the injection of sessionData; the
     * menu items are still unassigned at this point.
     */
    public DashboardToolbarController(FragmentActivity activity) {
        this.activity = activity;
        analytics = ((ApplicationState) activity.getApplication()).analyticsTracker;
        startObserving();
    }

    /**
     * Tints the item's own icon with the toolbar state list and hands each submenu entry to
     * tintSubMenuItem, which picks a color per entry; mutate() keeps the tint from reaching other
     * users of the same drawable.
     */
    public static void tintMenuItem(Context context, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.mutate().setTintList(context.getResources().getColorStateList(R.color.toolbar_menu_button_color_state_list, context.getTheme()));
        }
        SubMenu subMenu = item.getSubMenu();
        if (subMenu != null) {
            for (int i = 0; i < subMenu.size(); i++) {
                MenuItem subMenuItem = subMenu.getItem(i);
                tintSubMenuItem(context, subMenuItem);
            }
        }
    }

    /**
     * Recurses through nested submenus: the save-offline-view entry gets the offline colors, the
     * save-copy entry the toolbar colors, and any other entry the submenu colors.
     */
    public static void tintSubMenuItem(Context context, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            int itemId = item.getItemId();
            int resource;
            if (itemId == R.id.action_share_save_offline_view) {
                resource = R.color.offline_color_state_list;
            } else if (itemId == R.id.action_share_save_copy) {
                resource = R.color.toolbar_color_state_list;
            } else {
                resource = R.color.toolbar_submenu_button_color_state_list;
            }
            icon.mutate().setTintList(context.getResources().getColorStateList(resource, context.getTheme()));
        }
        SubMenu subMenu = item.getSubMenu();
        if (subMenu != null) {
            for (int i = 0; i < subMenu.size(); i++) {
                MenuItem subMenuItem = subMenu.getItem(i);
                tintSubMenuItem(context, subMenuItem);
            }
        }
    }

    public final void updateMenu() {
        ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
        Dashboard dashboardModel = selection.dashboardModel;
        DashboardFragment dashboard = selection.dashboard;
        ContentBrowserItem selectedItem = dashboard == null ? null : dashboard.contentItem;

        boolean hasDashboard = dashboardModel != null;
        ApplicationActivity applicationActivity = ApplicationState.getCurrentApplicationActivity();
        // While the navigation drawer is open, the dashboard actions below count as disabled.
        boolean hasMenu = applicationActivity != null && applicationActivity.drawerOpened;
        boolean isOfflineView = selection.dashboard != null && selection.dashboard.offlineView;

        // With no dashboard selected, any progress view left in the refresh slot is removed.
        if (!hasDashboard) {
            refreshItem.setActionView(null);
        }
        if (selectedItem != null) {
            setFavoriteIcon(sessionData.appPreferences.isFavorite(CollectionItem.fromItem(selectedItem)));
        }

        // isEnabled implies hasDashboard, so the short-circuited dashboardModel calls on the
        // following lines never run on a null model.
        boolean isEnabled = hasDashboard && !hasMenu && (dashboard != null && dashboard.dashboardReady);
        saveItem.setVisible(isEnabled && !dashboardModel.isSaveAsOrCopy() && !isOfflineView);
        favoriteItem.setVisible(isEnabled  && !isOfflineView && selectedItem != null);
        dashboardPropertiesItem.setVisible(isEnabled && !isOfflineView);
        // The refresh item needs unsaved changes, a tablet, an offline view and permission level
        // 1, all at once.
        refreshItem.setVisible(isEnabled && dashboardModel.hasUnsavedChanges && AppUtils.isTabletScreen() && isOfflineView
            && dashboardModel.hasProtectedPermission(1));
        editItem.setVisible(isEnabled && AppUtils.isTabletScreen() && !isOfflineView
            && !dashboardModel.isSaveAsOrCopy() && dashboardModel.persistent
            && dashboardModel.hasProtectedPermission(1));
        offlineItem.setVisible(isOfflineView);

        OfflineManager offlineManager = OfflineManager.getInstance();
        boolean isOnline = offlineManager.isOnline();
        // This narrows the visibility set a few lines above and depends on that step having run
        // first in the same call.
        saveItem.setVisible(saveItem.isVisible() && isOnline);
        if (!isOnline) {
            // A ViewStub can be inflated only once, so the inflated indicator is cached and later
            // calls only toggle its visibility.
            if (offlineIndicatorView == null) {
                offlineIndicatorView = ((ViewStub)ApplicationState.getCurrentApplicationActivity().findViewById(R.id.offline_indicator_stub)).inflate();
                ImageView offlineIcon = (ImageView) offlineIndicatorView.findViewById(R.id.offline_indicator_icon);
                Drawable iconDrawable = offlineIcon.getDrawable();
                // The icon is mutated before tinting so the white tint stays on this indicator's
                // copy of the drawable.
                int tint = AppUtils.getColorFromRes(R.color.soho_xi_white);
                Drawable tintedDrawable = null;
                if (iconDrawable != null) {
                    tintedDrawable = iconDrawable.mutate();
                    tintedDrawable.setTint(tint);
                }
                offlineIcon.setImageDrawable(tintedDrawable);
            }
            offlineIndicatorView.setVisibility(View.VISIBLE);
        } else if (offlineIndicatorView != null) {
            offlineIndicatorView.setVisibility(View.GONE);
        }

        this.isOnline = isOnline;
        Dashboard dashboard2 = selection.dashboardModel;
        // Print and Beam need a connection and a persistent dashboard; for example, an unsaved new
        // dashboard leaves both disabled even when online.
        boolean enableForWeb = isOnline && dashboard2 != null && dashboard2.persistent;
        Project2 currentProject = sessionData.getCurrentProjectInfo();

        // Update the Print item.
        sharePrintItem.setEnabled(enableForWeb);

        shareAndroidBeamItem.setEnabled(enableForWeb);
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // NfcAdapter.getDefaultAdapter returns null on devices without NFC, which hides the Beam
        // item.
        shareAndroidBeamItem.setVisible(nfcAdapter != null);

        saveCopyItem.setEnabled(dashboard2 != null && !dashboard2.isSaveCopy());
        // Offered only for single-widget dashboards that are neither save-as results nor from a
        // dashboard connection, and only once widgetCopiesContent has been loaded.
        shareSaveCopyItem.setVisible(
            dashboard2 != null
                && dashboard2.isSingleWidgetDashboard()
                && !dashboard2.isSaveAs()
                && !dashboard2.isFromDashboardConnection()
                && sessionData.widgetCopiesContent != null);

        // Update the Pin item
        shareSaveOfflineViewItem.setVisible(dashboard2 != null && !dashboard2.isSaveAsOrCopy() && currentProject != null && currentProject.mobileOfflineMode);
        // Visibility depends on the project's mobile offline mode, but a save-copy dashboard
        // leaves the item disabled.
        shareSaveOfflineViewItem.setEnabled(dashboard2 != null && !dashboard2.isSaveCopy());

        Dashboard currentDashboard = selection.dashboardModel;
        DashboardFragment fragment = selection.dashboard;

        boolean isReadOnly = sessionData.isCurrentProjectReadOnly();

        // On phones, or in read-only projects, the share, notes and drawings items are hidden.
        shareItem.setVisible(AppUtils.isTabletScreen() && !isReadOnly);
        shareItem.setEnabled(currentDashboard != null && !currentDashboard.isSaveAsOrCopy() && currentDashboard.hasProtectedPermission(1));

        notesItem.setVisible(AppUtils.isTabletScreen() && !isReadOnly);
        notesItem.setEnabled(currentDashboard != null && !currentDashboard.isSaveAsOrCopy());

        drawingsItem.setVisible(AppUtils.isTabletScreen() && !isReadOnly);
        drawingsItem.setEnabled(currentDashboard != null && !currentDashboard.isSaveAsOrCopy());

        // contentLocked is a nullable Boolean, and only an explicit false shows the lock title and
        // closed-lock icon; null or true shows unlock and the open lock.
        lockContentItem.setTitle(activity.getString(currentDashboard != null && currentDashboard.contentLocked != null && !currentDashboard.contentLocked ? R.string.content_locking_lock : R.string.content_locking_unlock));
        // Content locking is offered only in an offline view whose dashboard supports it.
        lockContentItem.setVisible(fragment != null && fragment.offlineView && fragment.dashboard.supportsContentLocking());
        lockContentItem.setIcon(currentDashboard != null && currentDashboard.contentLocked != null && !currentDashboard.contentLocked ? R.drawable.icon_bar__lock_closed : R.drawable.icon_bar__lock_open);
        // On phones the screenshot share shows whenever a fragment is selected; on tablets it
        // shows only in an offline view.
        shareScreenItem.setVisible(fragment != null && (!AppUtils.isTabletScreen() || fragment.offlineView));
        annotationItem.setVisible(fragment != null && fragment.offlineView);
    }

    /**
     * Does nothing without a selected dashboard; otherwise it logs an analytics event, captures
     * the content view to a PNG and offers it through an e-mail chooser.
     */
    public void shareScreenshot() {
        ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
        Identifier identifier = selection.dashboardModel;
        if (identifier != null) {
            ShapeList overlay = OverlayManager.getInstance().overlay;
            String annotationType;
            if (overlay == null) {
                annotationType = null;
            } else {
                int ordinal = overlay.getAnnotationType().ordinal();
                // Maps ordinal 0 to notes, 1 to drawings, 2 to notes_and_drawings and any other
                // value to none; with no overlay the type is null and the overlay flag is false.
                annotationType = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? "none" : "notes_and_drawings" : "drawings" : "notes";
            }

            analytics.track(new AnalyticsEvent3("screenshot", overlay != null, annotationType));

            File screenshot = null;
            File screenshotDirectory = AppUtils.getScreenshotDirectory();
            Identifier current = selection.dashboardModel;
            // Without a screenshot directory no file is written, screenshot stays null and nothing
            // is shared.
            if (screenshotDirectory != null && current != null) {
                // Adding the guid and the current milliseconds gives each capture its own file
                // name, so repeated captures of one dashboard do not overwrite each other.
                String fileName = String.format("dashboard_%s_%s.png", current.getGuid(), String.valueOf(System.currentTimeMillis()));
                screenshot = new File(screenshotDirectory, fileName);
                View contentView = activity.findViewById(R.id.content_view);
                ScreenshotStore.saveBitmap(ScreenshotStore.captureViewBitmap(contentView), screenshot, false);
            }
            if (screenshot != null) {
                // A FileProvider content URI lets the receiving app read the file without being
                // handed a raw path.
                Uri screenshotUri = FileProvider.getUriForFile(activity, "com.branerix.Dashboards.Share.FileProvider", screenshot);
                String subject = String.format(AppUtils.getFullAppName(R.string.share_email_subject), identifier.getName());
                Intent sendIntent = NavigationUtils.createEmailIntent(subject);
                sendIntent.setAction(android.content.Intent.ACTION_SEND);
                sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
                sendIntent.setType("*/*");
                sendIntent.setType("image/*");

                // The chooser is started from the currently started activity, which need not be
                // the activity this controller was built with.
                ApplicationState.getCurrentStartedRmActivity().startActivity(Intent.createChooser(sendIntent, AppUtils.getStringResource(R.string.dashboard_toolbar_share)));
            }
        }
    }

    /**
     * Null items are skipped, so callers can pass items that were never assigned.
     */
    public final void setItemClickAction(MenuItem item, final Runnable action) {
        if (item != null) {
            item.setOnMenuItemClickListener(new MenuItemClickHandler(action));
        }
    }

    /**
     * Saves the selected dashboard with the given request and hands the JSON result to a
     * CallbackAdapter; it does nothing when no dashboard is selected.
     */
    public final void changeContentLock(Dashboard.SaveRequest request) {
        final Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
        if (dashboard != null) {
            final CallbackAdapter callback = new CallbackAdapter(this, dashboard);

            // For a type 1 request on a persistent, unmodified dashboard, no save runs and the
            // adapter receives null, so it must accept a null result.
            if (request.type == 1 && !dashboard.hasBeenModified && dashboard.persistent) {
                // Unmodified and already persisted: skip the save request.
                callback.accept(null);
            } else {
                // The progress view shows from here until cancel, error or success, and each of
                // those callbacks resets the slot to null.
                refreshItem.setActionView(progressBar);
                dashboard.saveDashboard(request, new TaskCallback() {
                    @Override
                    public void onCancelled() {
                        refreshItem.setActionView(null);
                    }

                    @Override
                    public void onError(ApiError error) {
                        refreshItem.setActionView(null);
                        AppUtils.showErrorToast(error);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The save result is treated as a JSONObject, and a result of any other
                        // type would fail this cast.
                        JSONObject localResult = (JSONObject) result;
                        refreshItem.setActionView(null);
                        callback.accept(localResult);
                    }
                });
            }
        }
    }

    /**
     * Reacts only to the four actions that startObserving registers; intents without an action are
     * ignored.
     */
    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "Dashboard modified broadcast":
                        // A modification refreshes the menu only when it flags unsaved changes or
                        // carries the content-locking extra; other modifications are ignored.
                        if (!intent.getBooleanExtra("Dashboard modified for unsaved changes broadcast extra", false) && !intent.hasExtra("Dashboard content locking extra")) {
                            break;
                        }
                        updateMenu();
                        break;
                    case "Dashboard content locking support changed":
                    case "Dashboard ready broadcast":
                        updateMenu();
                        // Ready and locking-support broadcasts also make sure the action bar entry
                        // exists in the screen registry.
                        ScreenRegistry.getOrCreate(ScreenRegistry.ScreenKind.ACTION_BAR);
                        break;
                    case "dashboard_properties_change_action":
                        // The saved dashboard, renamed by its properties: the selection's observers show its new
                        // name (the toolbar title), and its node takes it for the browser's rows.
                        Dashboard changed = (Dashboard) intent.getSerializableExtra("dashboard");
                        // The comparison uses ==, so only the very instance that is selected is
                        // applied; a different object with the same content is ignored.
                        if (changed != null && changed == ApplicationState.dashboardSelection.dashboardModel) {
                            ApplicationState.dashboardSelection.setSelectedDashboard(changed, false);
                            sessionData.homeContent.updateNode(changed);
                        }
                        break;
                }
            }
        }
    };

    public final void startObserving() {
        if (!observing) {
            observing = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction("Dashboard modified broadcast");
            filter.addAction("Dashboard ready broadcast");
            filter.addAction("Dashboard content locking support changed");
            filter.addAction("dashboard_properties_change_action");

            // The receiver is registered on the application instance, so it outlives views and
            // must be unregistered on ON_DESTROY.
            LocalBroadcastManager.getInstance(ApplicationState.instance).registerReceiver(broadcastReceiver, filter);
            ApplicationState.dashboardSelection.addObserver(this);
            // Injection assigns sessionData, which is used right below.
            ApplicationState.instance.appComponent.inject(this);

            // Favorites changes arrive in update as CollectionChange arguments.
            sessionData.appPreferences.addObserver(this);

            // On ON_DESTROY this undoes all three registrations and then removes itself, so a
            // later startObserving adds a fresh lifecycle observer.
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        LocalBroadcastManager.getInstance(ApplicationState.instance).unregisterReceiver(broadcastReceiver);
                        ApplicationState.dashboardSelection.deleteObserver(DashboardToolbarController.this);
                        sessionData.appPreferences.deleteObserver(DashboardToolbarController.this);
                        observing = false;
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Swaps the favorite icon and its accessible label between the favorited and unfavorited
     * states, then retints, because the new icon drawable carries no tint.
     */
    public final void setFavoriteIcon(boolean isFavorite) {
        int resource;
        int title;
        if (isFavorite) {
            resource = R.drawable.coco_favorites;
            title = R.string.toolbar_dashboard_favorite_remove;
        } else {
            resource = R.drawable.cui_favorite_star_unchecked;
            title = R.string.toolbar_dashboard_favorize;
        }
        favoriteItem.setIcon(resource);
        // MenuItem.setContentDescription exists from API 26; older versions fall back to the
        // action view, if the item has one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            favoriteItem.setContentDescription(AppUtils.getStringResource(title));
        } else {
            View view = favoriteItem.getActionView();
            if(view != null) {
                view.setContentDescription(AppUtils.getStringResource(title));
            }
        }
        tintMenuItem(activity, favoriteItem);
    }

    /**
     * Favorites changes update only the star; any other notification, such as a selection change,
     * rebuilds the whole menu.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof CollectionChange) {
            CollectionChange change = (CollectionChange) arg;
            Identifier identifier = ApplicationState.dashboardSelection.dashboardModel;
            // Flag 2 must be set and the changed item must match the selected dashboard; then
            // action 1 marks it favorite, action 2 clears it, and other actions leave the icon as
            // it is.
            if (AppUtils.hasFlags(change.flags, 2)
                && identifier != null && Objects.equals(change.item.identifier, identifier.getUniqueItemIdentifier())) {
                switch (change.action) {
                    case 1:
                        setFavoriteIcon(true);
                        break;
                    case 2:
                        setFavoriteIcon(false);
                        break;
                }
            }
        } else {
            updateMenu();
        }
    }


    /**
     * A PIN screen fragment that closes the shared WidgetTransition when the PIN result has
     * ordinal 3; other results change nothing.
     */
    public static class SecureDashboardActivity extends PinScreenFragment implements PinResultListener {
        @Override
        public void onPinResult(PinScreenFragment fragment, PinResultListener.PinResult result) {
            if (result.ordinal() == 3) {
                WidgetTransition.getInstance().close();
            }
        }

        @Override
        public ViewCallbacks createClient() {
            // The controller gets the application state and this fragment, which also serves as
            // the PIN result listener.
            return new PinScreenController((ApplicationState) requireActivity().getApplication(), this);
        }
    }

    /**
     * Supplies SecureDashboardActivity as the PIN fragment used by the base class.
     */
    public static class SecureDashboardActivityFactory extends PinFragmentBase {
        @Override
        public PinScreenFragment createPinFragment() {
            return new SecureDashboardActivity();
        }
    }


}
