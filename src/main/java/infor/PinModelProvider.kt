/*
 * Builds the PIN screen's controller from the ApplicationState and the host. The host must
 * implement PinResultListener, or the cast throws.
 */
package infor

import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.security.PinResultListener

class PinModelProvider : PinScreenFragment() {

    override fun createClient(): ViewCallbacks = (this.requireActivity().application as ApplicationState).let { applicationState ->
        PinScreenController(applicationState, getHost() as PinResultListener)
    }
}
