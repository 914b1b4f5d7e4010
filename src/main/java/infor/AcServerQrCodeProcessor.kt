package infor

import com.branerix.android.appcore.serversettings.storage.conversion.AcServerAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * The server QR code and settings file format: JSON of the OAuth data (short keys) or of a basic
 * server ({serverName, serverURL}), read and written by [AcServerAdapter].
 */
class AcServerQrCodeProcessor : ScanStream<ServerSettings> {

    private fun adapter(appName: String, isManaged: Boolean, selected: Boolean): JsonAdapter<ServerSettings> =
        Moshi.Builder()
            .add(AcServerAdapter(appName, null, null, isManaged, selected, true, 0))
            .build()
            .adapter(ServerSettings::class.java)

    override fun decode(text: String, appName: String): ServerSettings? = parse(text, appName)

    override fun parse(json: String, appName: String, isManaged: Boolean, selected: Boolean): ServerSettings? =
        try {
            adapter(appName, isManaged, selected).fromJson(json)
        } catch (e: IOException) {
            null // not JSON
        } catch (e: JsonDataException) {
            null // JSON of something else
        }

    override fun encode(server: ServerSettings): String = adapter("", false, false).toJson(server)
}
