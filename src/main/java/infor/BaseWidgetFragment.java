package infor;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * Base of the property fragments. They keep the edited model and the dashboard that is currently selected in the
 * application state.
 */
public abstract class BaseWidgetFragment extends androidx.fragment.app.Fragment {

    /** The model whose properties are edited. */
    public Dashboard widgetModel;
    /** The dashboard selected when the model was set. */
    public DashboardFragment dashboard;

    public PropertiesListener presenter;

    /**
     * Title of the property fragment.
     */
    public abstract String getTitle();

    public void setWidgetModel(Dashboard widgetModel) {
        this.widgetModel = widgetModel;
        // Captures the dashboard selected at this moment. Later selection changes do not update
        // it.
        this.dashboard = ApplicationState.dashboardSelection.dashboard;
    }
}
