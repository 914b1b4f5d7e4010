/*
 * Supplies the PIN screen with a PinScreenController built only from the app's ApplicationState.
 */
package infor

import com.branerix.dashboards.application_state.ApplicationState

open class DefaultModelProvider : PinScreenFragment() {
    override fun createClient(): ViewCallbacks = (this.requireActivity().application as ApplicationState).let { applicationState -> PinScreenController(applicationState)
    }
}
