package infor

import com.branerix.android.appcore.model.serversettings.AcIServer

/**
 * Turns the text of a server QR code, settings file or managed configuration into a server, and a
 * server into QR code text.
 */
interface ScanStream<T : AcIServer> {
    /** The server a scanned QR code describes, or null when the text describes none. */
    fun decode(text: String, appName: String): T?

    /**
     * The server the JSON describes: a managed (MDM) one when [isManaged], the selected one when
     * [selected]; null when the JSON describes none.
     */
    fun parse(json: String, appName: String, isManaged: Boolean = false, selected: Boolean = false): T?

    /** The QR code text of the server. */
    fun encode(server: T): String
}
