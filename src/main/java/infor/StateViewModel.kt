package infor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The splash's device security check; [enabled] tells whether Mobile Device Management
 * restrictions are present.
 */
class StateViewModel(application: Application, @JvmField val enabled: Boolean) : ApplicationViewModel(application) {
    @JvmField val mutableState = LiveCookie<ScanResult>()
    @JvmField val state: LiveData<ScanResult> = mutableState
    @JvmField val repository: ActivityLauncher = SecurityScannerImpl(application)

    fun scanSecurity() {
        viewModelScope.launch { SecurityScan(this@StateViewModel)() }
    }
}
