package infor

import android.content.Context

/**
 * Stand-in for installing Google Play services' security provider (Play services are a device
 * service this machine does not have): the platform's own security provider stays in place, so
 * installing succeeds without doing anything.
 */
object SecurityProviderSetup {
    @JvmStatic
    fun install(context: Context) {
    }
}
