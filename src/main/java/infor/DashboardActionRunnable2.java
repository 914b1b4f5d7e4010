/*
 * Runs one dashboard toolbar action, chosen by an integer code fixed at construction. Codes 0, 2
 * and 3 act on the dashboard fragment currently selected in ApplicationState and do nothing when
 * none is selected. Code 1 sends a save request through the controller's content lock. Any other
 * code shows the edit-mode quick-help dialog, but only while the controller's activity is alive.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;

import java.util.Objects;

public final class DashboardActionRunnable2 implements Runnable {
    /**
     * 0 toggles edit mode, 1 sends a save request, 2 toggles favorite, 3 refreshes widgets, and
     * any other value shows quick help.
     */
    public final int action;
    public final DashboardToolbarController owner;

    public DashboardActionRunnable2(DashboardToolbarController dashboardToolbarController, int i) {
        this.action = i;
        this.owner = dashboardToolbarController;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DashboardToolbarController dashboardToolbarController = this.owner;
                Objects.requireNonNull(dashboardToolbarController);
                DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
                if (dashboardFragment != null) {
                    // Toggles edit mode: an editing dashboard exits edit mode, and any other
                    // dashboard starts editing with true.
                    if (dashboardFragment.editMode) {
                        dashboardFragment.exitEditMode();
                    } else {
                        dashboardFragment.startEditing(true);
                    }
                }
                return;
            case 1:
                this.owner.changeContentLock(new Dashboard.SaveRequest(1, null, false));
                return;
            case 2:
                DashboardToolbarController dashboardToolbarController2 = this.owner;
                Objects.requireNonNull(dashboardToolbarController2);
                DashboardFragment dashboardFragment2 = ApplicationState.dashboardSelection.dashboard;
                if (dashboardFragment2 != null) {
                    // Favorites are keyed by a CollectionItem built from the dashboard identifier.
                    // The membership test decides between removing and adding, and the icon is
                    // then set to match the new state.
                    CollectionItem a = CollectionItem.from(dashboardFragment2.identifier);
                    AppPreferences recentFavoritesStore = dashboardToolbarController2.sessionData.appPreferences;
                    if (recentFavoritesStore.isFavorite(a)) {
                        recentFavoritesStore.removeFavorite(a);
                        dashboardToolbarController2.setFavoriteIcon(false);
                        return;
                    }
                    recentFavoritesStore.addFavorite(a);
                    dashboardToolbarController2.setFavoriteIcon(true);
                    return;
                }
                return;
            case 3:
                DashboardToolbarController dashboardToolbarController3 = this.owner;
                Objects.requireNonNull(dashboardToolbarController3);
                DashboardFragment dashboardFragment3 = ApplicationState.dashboardSelection.dashboard;
                if (dashboardFragment3 != null) {
                    Dashboard dashboard = dashboardFragment3.dashboard;
                    // When there is no model or it has no unsaved widget changes, widgets refresh
                    // at once. Otherwise ensureSaved runs with a SaveThenRefreshCallback for this
                    // fragment instead of a direct refresh.
                    if (dashboard == null || !dashboard.hasUnsavedWidgetChanges()) {
                        dashboardFragment3.refreshAllWidgets();
                        return;
                    }
                    dashboardFragment3.dashboard.ensureSaved(dashboardFragment3.getBaseActivity(), true, false, new SaveThenRefreshCallback(dashboardFragment3));
                    return;
                }
                return;
            default:
                DashboardToolbarController dashboardToolbarController4 = this.owner;
                // The same activity is checked alive twice before the dialog is shown through its
                // support fragment manager under a fixed tag.
                if (ApplicationState.isActivityAlive(dashboardToolbarController4.activity)) {
                    FragmentActivity baseActivity3 = dashboardToolbarController4.activity;
                    int i = GettingStartedQuickHelpFragment.DEFAULT_INDEX;
                    if (ApplicationState.isActivityAlive(baseActivity3)) {
                        new GettingStartedQuickHelpFragment().show(baseActivity3.getSupportFragmentManager(), "Getting started quick help for dashboards edit mode fragment");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
