/*
 * Holds the options of the server settings screen as one immutable, Serializable value, with
 * defaults for any option left out. Equality and hashing are written by hand so that the extension
 * array is compared by its content. The versions a data class generates would compare the array by
 * reference, so two configurations with equal extensions would be unequal.
 */
package com.branerix.android.commonui.serversettings.data

import androidx.annotation.Keep
import infor.ScanQRCodeActivity
import java.io.Serializable

@Keep
data class CUIServerSettingsConfiguration(
    val scanQRCodeActivityClass: Class<out ScanQRCodeActivity>,
    val allowManualInput: Boolean = false,
    val importTextFileCustomExtensions: Array<String> = arrayOf("ionapi"),
    val importTextFileSizeLimitBytes: Long = 100 * 1000,
    val supportsBasicServers: Boolean = true,
    val shouldEnableFlagSecure: Boolean = true,
    val requireHttps: Boolean = true,
    val deleteOldSharedQRCodesOnStart: Boolean = true
): Serializable {

    // Compares the extensions by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CUIServerSettingsConfiguration

        if (scanQRCodeActivityClass != other.scanQRCodeActivityClass) return false
        if (allowManualInput != other.allowManualInput) return false
        if (!importTextFileCustomExtensions.contentEquals(other.importTextFileCustomExtensions)) return false
        if (importTextFileSizeLimitBytes != other.importTextFileSizeLimitBytes) return false
        if (supportsBasicServers != other.supportsBasicServers) return false
        if (shouldEnableFlagSecure != other.shouldEnableFlagSecure) return false
        if (requireHttps != other.requireHttps) return false
        return deleteOldSharedQRCodesOnStart == other.deleteOldSharedQRCodesOnStart
    }

    /**
     * Each field is folded in with the factor 31, in the same order and set as equals, and
     * contentHashCode is used for the array so that equal configurations hash alike.
     */
    override fun hashCode(): Int {
        var result = scanQRCodeActivityClass.hashCode()
        result = 31 * result + allowManualInput.hashCode()
        result = 31 * result + importTextFileCustomExtensions.contentHashCode()
        result = 31 * result + importTextFileSizeLimitBytes.hashCode()
        result = 31 * result + supportsBasicServers.hashCode()
        result = 31 * result + shouldEnableFlagSecure.hashCode()
        result = 31 * result + requireHttps.hashCode()
        result = 31 * result + deleteOldSharedQRCodesOnStart.hashCode()
        return result
    }
}
