package infor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.serversettings.ServerSettingsScanQRCodeActivity
import kotlinx.coroutines.launch

/**
 * The onboarding's server step: scan a server's QR code (the server settings scanner) to add that
 * server and select it, or skip. Either way the onboarding goes on to its next step.
 */
class ServerSettingsQrStep : ServerSettingsQrFragment() {
    private val skipVisibility = MutableLiveData(true)
    private lateinit var scanLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val server = result.data?.getParcelableExtra<ServerSettings>("Dashboard server")
            if (result.resultCode == Activity.RESULT_OK && server != null) {
                onServerScanned(server)
            }
        }
    }

    override fun getSkipVisibility(): LiveData<Boolean> = skipVisibility

    /** Turning the scanner on opens the QR-code scanner screen. */
    override fun setScannerEnabled(enabled: Boolean) {
        if (enabled) {
            scanLauncher.launch(Intent(requireContext(), ServerSettingsScanQRCodeActivity::class.java))
        }
    }

    /** Skips the step. */
    fun skip() {
        (requireActivity() as ConnectionController).connect()
    }

    private fun onServerScanned(server: ServerSettings) {
        val serverManager = (requireActivity().application as ApplicationState).appComponent.loginService()
        lifecycleScope.launch {
            serverManager.addServer(DashboardServer(server), true)
            (requireActivity() as ConnectionController).connect()
        }
    }
}
