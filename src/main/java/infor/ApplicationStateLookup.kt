/*
 * Creates a LoginTarget, registers it with the app module of the host fragment's application, and
 * returns it; fails if the fragment has no activity.
 */
package infor

import com.branerix.dashboards.application_state.ApplicationState
import kotlin.jvm.internal.Lambda

class ApplicationStateLookup(@JvmField val host: BaseFragment) :
    Lambda<LoginTarget>(0), Function0<LoginTarget> {
    override fun invoke(): LoginTarget {
        val handle = LoginTarget()
        val applicationContext = host.requireActivity().applicationContext
        (applicationContext as ApplicationState).appModule.registerLoginTarget(handle)
        return handle
    }
}
