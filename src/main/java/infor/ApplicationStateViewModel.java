package infor;

import com.branerix.dashboards.application_state.ApplicationState;

/**
 * Holder bound to the application state.
 */
public final class ApplicationStateViewModel extends DataHolder2 {

    // CONSTRUCTOR

    /**
     * Constructs an instance of the class.
     *
     * @param state the application state.
     */
    public ApplicationStateViewModel(ApplicationState state) {
        // Passes the state unchanged to DataHolder2 and adds no behaviour of its own.
        super(state);
    }
}
