package infor

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.lifecycle.LiveData

import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.appcore.model.serversettings.AcServerRepository
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration

/**
 * Contract for the server settings screen. Server data, status and loading state are exposed as
 * LiveData, and selection and options-menu handling go through the same object.
 */
interface ServerSettingsProvider {

    /** The server read from the text of an imported settings file, or why it was refused. */
    fun observeServers(qrCode: String): LiveData<ResultWrapper<AcIServer>>

    /** The QR code text of one server. */
    fun <T : AcIServer> generateQrCode(server: T): LiveData<ResultWrapper<String>>

    /** The QR code texts of the servers, in their order. */
    fun <T : AcIServer> generateQrCodes(vararg servers: T): LiveData<ResultWrapper<Array<String>>>

    /**
     * Checks the connection to the server with the edited data. The check result arrives as a
     * ResultHolder, while the server queries above use ResultWrapper.
     */
    fun updateServer(server: AcIServer?, modifications: AcServerData): LiveData<ResultHolder<Boolean>>

    fun observeLoading(): LiveData<ResultHolder<Boolean>>

    fun selectServer(server: AcIServer)

    fun buildServerLabel(context: Context, selectedServerIds: Set<String>, allDeletable: Boolean): String?

    val repository: AcServerRepository

    fun refresh()

    val navigator: NavigationState?

    val configuration: CUIServerSettingsConfiguration

    /**
     * The caller passes the two positions alongside both servers.
     */
    fun compareServers(serverA: AcIServer, serverB: AcIServer?, positionA: Int, positionB: Int): Boolean

    fun createServerLiveData(decodingResult: BarcodeDecodingResult, data: Intent): LiveData<AcIServer>

    fun inflateMenu(menu: Menu, menuInflater: MenuInflater)

    fun onMenuItemSelected(item: MenuItem): Boolean
}
