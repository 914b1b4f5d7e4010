package infor;

import com.branerix.dashboards.application_state.ApplicationState;

/**
 * The app graph's handle on the ApplicationState (AppGraph.getNavigator()).
 */
public final class ApplicationStateHolder {
    public final ApplicationState applicationState;

    public ApplicationStateHolder(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }
}
