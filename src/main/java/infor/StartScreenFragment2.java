/*
 * Shows the dashboard start-screen setting and lets the user choose a startup dashboard.
 * onCreateView binds the rows, the button and the click listeners. onViewCreated enables the set
 * button for a usable selection, and onStart picks one of three displays from the settings.
 * updateStartScreenLabels resolves the saved dashboard's name asynchronously and shows a spinner
 * until the lookup ends; onStop cancels a lookup still running. When startModeLocked is set,
 * onReady sends the start-mode settings to the backend.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.ui_components.InforProgressBar;

public class StartScreenFragment2 extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    //-------------------------------------------------------------------------------------------------
    // instance data
    //-------------------------------------------------------------------------------------------------
    public DashboardSettings settings;
    public Button setStartButton;
    public CUIRowItem selectedStartScreenRow;
    public CUIRowItem chooseDashboardRow;
    /**
     * Set true only in onViewCreated and never reset. updateStartScreenLabels reads it to show or
     * hide setStartButton.
     */
    public boolean canSetStartScreen;

    /**
     * The lookup started by updateStartScreenLabels. Every callback sets it back to null and
     * onStop cancels it, so a non-null value means a lookup is still running.
     */
    public Cancelable pendingLoadTask;

    //-------------------------------------------------------------------------------------------------
    // construction
    //-------------------------------------------------------------------------------------------------

    public StartScreenFragment2() {
        // Read here and again in onCreateView, so the fragment uses whatever settings object the
        // session holds when its view is built.
        settings = SessionManager.getInstance().dashboardState.settings;
    }

    //-------------------------------------------------------------------------------------------------
    // BaseFragment implementation
    //-------------------------------------------------------------------------------------------------

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.toolbar_settings_start_screen);
    }

    @Override
    public void onReady() {
        // Save the start screen settings if the start mode is locked
        if (settings.startModeLocked) {
            // The cookie always carries startMode and startupDashboard. inheritStartMode is added
            // only when isFeatureEnabled(12) reports true. SettingsSaveCallback receives the
            // backend's reply.
            ParamMap cookie = new ParamMap();
            if (SessionManager.getInstance().dashboardState.isFeatureEnabled(12)) {
                cookie.put("inheritStartMode", settings.getInheritStartMode());
            }
            cookie.put("startMode", settings.startMode);
            cookie.put("startupDashboard", settings.startupDashboard);
            BackendCommunicator.changeSetting(new SettingsSaveCallback(this), cookie);
        }
    }

    //-------------------------------------------------------------------------------------------------
    // implementation
    //-------------------------------------------------------------------------------------------------

    public final void applySelectedDashboard() {
        Identifier last = ApplicationState.dashboardSelection.dashboardModel;
        // With no selected dashboard nothing changes. Otherwise the selection's unique name
        // becomes the startup dashboard, the start-mode flag is set, and both rows are redrawn.
        if (last != null) {
            settings.startupDashboard = last.getUniqueName();
            settings.setStartModeFlag(true);
            // Marks the settings changed, so onReady sends them.
            settings.startModeLocked = true;
            updateStartScreenLabels();
        }
    }

    public final void updateStartScreenLabels() {
        // In dashboard mode the first row always shows the dashboard label and icon; only the
        // second row depends on the saved dashboard.
        selectedStartScreenRow.setLabel(R.string.dashboard_toolbar_dashboard);
        selectedStartScreenRow.setLabelIcon(IconUtils.getIcon(getContext(), R.drawable.content_browser__content__dashboard));
        String dashboardId = settings.startupDashboard;
        if (dashboardId != null) {
            // A saved id is looked up in the home content to display its name. Meanwhile a square
            // progress bar, sized from small_progress_bar, fills the row's left part.
            final ContentConnection2 conn = SessionManager.getInstance().dashboardState.homeContent;
            final FrameLayout labelContainer = chooseDashboardRow.getLeftPart();
            // indicate loading
            ProgressBar prgBar = new InforProgressBar(getActivity());
            int sz = AppUtils.getDimensionPixelSize(R.dimen.small_progress_bar);
            prgBar.setLayoutParams(new FrameLayout.LayoutParams(sz, sz));
            labelContainer.addView(prgBar);
            labelContainer.setVisibility(View.VISIBLE);
            // start lookup async
            pendingLoadTask = conn.findNodeAsync(dashboardId, new TaskCallback() {
                // Each callback clears pendingLoadTask. Views are touched only when
                // isFragmentAlive is true, so a lookup that ends after the fragment is gone leaves
                // them alone.
                @Override
                public void onCancelled() {
                    pendingLoadTask = null;
                    if (ApplicationState.isFragmentAlive(StartScreenFragment2.this)) {
                        chooseDashboardRow.setLabel(R.string.start_screen_tap_to_choose);
                        restoreLabel();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // The error toast appears even if the fragment is no longer alive. The row
                    // then falls back to the tap-to-choose prompt.
                    AppUtils.showErrorToast(error);
                    pendingLoadTask = null;
                    if (ApplicationState.isFragmentAlive(StartScreenFragment2.this)) {
                        chooseDashboardRow.setLabel(R.string.start_screen_tap_to_choose);
                        restoreLabel();
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    ContentBrowserNode contentBrowserNode = (ContentBrowserNode) result;
                    if (ApplicationState.isFragmentAlive(StartScreenFragment2.this)) {
                        // A null node shows the tap-to-choose prompt instead of a name.
                        if (contentBrowserNode != null) {
                            chooseDashboardRow.setLabel(contentBrowserNode.getName());
                        } else {
                            chooseDashboardRow.setLabel(R.string.start_screen_tap_to_choose);
                        }
                        restoreLabel();
                    }
                    pendingLoadTask = null;
                }

                // Undoes the loading state: removes the progress bar, hides the container again
                // and restores the row icon.
                public final void restoreLabel() {
                    labelContainer.removeAllViews();
                    labelContainer.setVisibility(View.GONE);
                    chooseDashboardRow.setLabelIcon(IconUtils.getIcon(getContext(), R.drawable.content_browser__content__dashboard));
                }
            });

        } else {
            // Without a saved dashboard no lookup runs, and the prompt shows at once.
            chooseDashboardRow.setLabel(R.string.start_screen_tap_to_choose);
            chooseDashboardRow.setLabelIcon(IconUtils.getIcon(getContext(), R.drawable.content_browser__content__dashboard));
        }
        // Both branches show the second row again, undoing the GONE that onStart sets in the other
        // modes.
        chooseDashboardRow.setVisibility(View.VISIBLE);
        // show set starting screen button if something is selected
        setStartButton.setVisibility(canSetStartScreen ? View.VISIBLE : View.GONE);
    }

    //-------------------------------------------------------------------------------------------------
    // UI event handling
    //-------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View result = inflater.inflate(R.layout.set_start_screen_fragment, container, false);
        selectedStartScreenRow = (CUIRowItem) result.findViewById(R.id.selected_start_screen);
        chooseDashboardRow = (CUIRowItem) result.findViewById(R.id.choose_dashboard_button);
        setStartButton = (Button) result.findViewById(R.id.set_current_startscreen);

        settings = SessionManager.getInstance().dashboardState.settings;

        // The second argument to DashboardClickListener tells the two rows apart: 0 for the
        // start-screen row, 1 for the dashboard row.
        selectedStartScreenRow.setOnClickListener(new DashboardClickListener(this, 0));
        chooseDashboardRow.setOnClickListener(new DashboardClickListener(this, 1));
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Inheritance takes precedence over startMode. With inheritance off, startMode 1 shows the
        // saved dashboard through updateStartScreenLabels, and any other value shows the empty
        // state.
        if (settings.getInheritStartMode()) {
            // disable start mode control for inherited setting
            selectedStartScreenRow.setLabel(R.string.start_screen_default_title_new);
            selectedStartScreenRow.setLabelIcon(IconUtils.getIcon(getContext(), R.drawable.log_in_screen__user));
            chooseDashboardRow.setVisibility(View.GONE);
            setStartButton.setVisibility(View.GONE);
        } else if (settings.startMode.intValue() == 1) {
            updateStartScreenLabels();
        } else {
            // empty has no labels and no buttons
            selectedStartScreenRow.setLabel(R.string.general_empty);
            selectedStartScreenRow.setLabelIcon(IconUtils.getIcon(getContext(), R.drawable.start_screen__empty));
            chooseDashboardRow.setVisibility(View.GONE);
            setStartButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel async lookup when we leave the screen
        if (pendingLoadTask != null) {
            pendingLoadTask.cancel();
            // Cleared right after cancelling, so a later onStop does not cancel the same task
            // again.
            pendingLoadTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Dashboard selection = ApplicationState.dashboardSelection.dashboardModel;
        // onViewCreated runs after onCreateView and before onStart, so the flag is set before
        // onStart may read it. A save-as or copy selection, or none, leaves the flag false and the
        // button without a listener.
        if (selection != null && !selection.isSaveAsOrCopy()) {
            canSetStartScreen = true;
            setStartButton.setOnClickListener(new ClickHandler(this, selection));
        }
    }
}
