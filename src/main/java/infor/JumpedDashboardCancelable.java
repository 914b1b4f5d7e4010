/*
 * Groups the three backend requests of one dashboard jump so a single cancel stops them all; the
 * result is true when any request reports a cancellation.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendRequest;

/**
 * Cancels the three requests that open a jumped-to dashboard (state, widgets, networks).
 */
public final class JumpedDashboardCancelable implements Cancelable {
    public final BackendRequest stateRequest;
    public final BackendRequest widgetsRequest;
    public final BackendRequest networksRequest;

    public JumpedDashboardCancelable(BackendRequest stateRequest, BackendRequest widgetsRequest, BackendRequest networksRequest) {
        this.stateRequest = stateRequest;
        this.widgetsRequest = widgetsRequest;
        this.networksRequest = networksRequest;
    }

    @Override
    public boolean cancel() {
        // Each result goes into a local first so all three cancels run; a bare || chain would skip
        // the rest after a true.
        boolean state = stateRequest.cancel();
        boolean widgets = widgetsRequest.cancel();
        boolean networks = networksRequest.cancel();
        return state || widgets || networks;
    }
}
