package infor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The splash's device security check. [enabled]: Mobile Device Management asks for the device
 * check ("Perform Device Check"), which installs the security provider and runs SafetyNet's scan;
 * otherwise only Google Play services' state and SafetyNet's app verification are read.
 */
class StateViewModel(application: Application, @JvmField val enabled: Boolean) : ApplicationViewModel(application) {
    @JvmField val mutableState = LiveCookie<ScanResult>()
    @JvmField val state: LiveData<ScanResult> = mutableState
    @JvmField val repository: ActivityLauncher = SecurityScannerImpl(application)

    fun scanSecurity() {
        if (enabled) {
            viewModelScope.launch { SecurityScan(this@StateViewModel)() }
        } else {
            repository.setListener { mutableState.value = it }
        }
    }
}
