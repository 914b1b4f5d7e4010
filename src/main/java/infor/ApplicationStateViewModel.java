package infor;

import com.branerix.dashboards.application_state.ApplicationState;

/**
 * Holder bound to the application state.
 */
public final class ApplicationStateViewModel {

    public final ApplicationState applicationState;

    // CONSTRUCTOR

    /**
     * Constructs an instance of the class.
     *
     * @param state the application state.
     */
    public ApplicationStateViewModel(ApplicationState state) {
        // Keeps the state for the app graph and adds no behaviour of its own.
        this.applicationState = state;
    }
}
