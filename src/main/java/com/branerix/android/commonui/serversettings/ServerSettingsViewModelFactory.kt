/*
 * Builds a ServerSettingsMainViewModel on demand from the fragment's application and the
 * repository that its hosting activity supplies.
 */
package com.branerix.android.commonui.serversettings

import android.app.Application
import infor.ServerSettingsMainViewModel
import infor.ServerSettingsProvider

class ServerSettingsViewModelFactory(private val fragment: CUIServerSettingsMainFragment) : () -> Any {

    override fun invoke(): Any {
        val application = fragment.requireContext().applicationContext as Application
        // The host activity must implement ServerSettingsProvider, or this cast throws.
        val provider = (fragment.requireActivity() as ServerSettingsProvider)
        return ServerSettingsMainViewModel(application, provider.repository)
    }

}
