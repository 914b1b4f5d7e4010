/*
 * Checks a scanned QR code and, when it describes an acceptable server, puts the decoded server
 * into the result intent. onScanResult decodes only the first detected barcode with the injected
 * processor. It rejects codes whose OAuth client name is not among DashboardServer.CLIENT_IDS, and
 * shows an error message for every other failure.
 */
package com.branerix.dashboards.serversettings

import android.content.Intent
import android.os.Bundle

import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState

import infor.BarcodeDecodingResult
import infor.DashboardServer
import infor.ScanQRCodeActivity
import infor.ScanStream
import infor.ServerSettings
import infor.Tooltip

import javax.inject.Inject

class ServerSettingsScanQRCodeActivity : ScanQRCodeActivity() {

    @Inject
    lateinit var qrCodeProcessor: ScanStream<ServerSettings>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection follows this call, so qrCodeProcessor must not be read from within
        // super.onCreate; as a lateinit it would throw.
        super.onCreate(savedInstanceState)
        (application as ApplicationState).appModule.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onScanResult(
        decodingResult: BarcodeDecodingResult,
        resultIntent: Intent,
        showMessage: (Tooltip.Style?, String?, Int?, Int?) -> Unit
    ): Boolean {
        var success = false
        val barcodes = decodingResult.detectedBarcodes
        // With no barcode list, the result is false and no message is shown.
        if (barcodes != null) {
            try {
                // An empty list makes barcodes[0] throw. That, like any exception from decoding,
                // lands in the catch below and shows the generic unexpected-code message.
                val s = qrCodeProcessor.decode(barcodes[0].text, getString(R.string.depm_app_name))
                if (s != null) {
                    val oAuth1 = s.oAuthData
                    // Only QR codes issued for one of the known client names are accepted.
                    val errorMessage = oAuth1?.run {
                        DashboardServer.CLIENT_IDS.none { clientId -> clientName == clientId }
                    }?.let { mismatch ->
                        if (mismatch)
                            getString(R.string.server_settings_unexpected_qr_client_name_message)
                        else
                            null
                    }

                    if (errorMessage == null) {
                        // Only this path returns true.
                        resultIntent.putExtra("Dashboard server", s)
                        success = true
                    } else {
                        showMessage(Tooltip.Style.ERROR, errorMessage, null, 3000)
                    }
                } else {
                    showMessage(
                        Tooltip.Style.ERROR,
                        getString(R.string.server_settings_unexpected_qr_code),
                        null,
                        3000
                    )
                }
            } catch (e: Exception) {
                showMessage(
                    Tooltip.Style.ERROR,
                    getString(R.string.server_settings_unexpected_qr_code),
                    null,
                    3000
                )
            }
        }
        return success
    }
}
