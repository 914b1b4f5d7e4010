/*
 * Validates a server's name and URL, checks that the name is unique and updates the repository. It
 * then adds a trailing slash to the URL and saves or adds the server, depending on whether one is
 * being edited or created. invoke runs this chain and publishes SAVED on success, or IDLE
 * otherwise, as a one-shot event.
 */
package infor

import android.app.Application
import android.webkit.URLUtil
import infor.NavigationUtils.hasOAuthUrl
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

class ValidateAndSaveServer(
    private val viewModel: ServerSettingsViewModel,
    private val serverData: AcServerData
) {
    suspend operator fun invoke() {
        val state = if (validateAndSave()) {
            ServerSettingsViewModel.SaveState.SAVED
        } else {
            ServerSettingsViewModel.SaveState.IDLE
        }
        viewModel.saveStatus.value = Event(state)
    }

    suspend fun validateAndSave(): Boolean {
        val arguments = viewModel.args
        val server = arguments.server
        val application = viewModel.getApplication<Application>()
        val configuration = arguments.serverSettingsConfiguration
        val serverNameError = viewModel.serverNameError
        val urlErrorMutable = viewModel.urlErrorMutable
        // The non-short-circuit or runs both validations, so name and URL errors are shown
        // together.
        if (!ServerFieldValidator.validateField(
                serverData.name,
                application,
                configuration,
                ServerNameValidatorFunction(ServerFieldValidator),
                serverNameError
            ) or !ServerFieldValidator.validateField(
                serverData.url,
                application,
                configuration,
                ServerUrlValidatorFunction(ServerFieldValidator),
                urlErrorMutable
            )
        ) return false
        if (!viewModel.validateUniqueName(serverData)) {
            return false
        }
        if (!viewModel.repository.updateServer(
                server,
                serverData,
                serverNameError,
                urlErrorMutable
            )
        ) {
            return false
        }
        // Append a trailing slash when the URL lacks one and is still valid with it
        val urlNeedsUpdate = when {
            serverData.url.isNullOrEmpty() || serverData.url?.endsWith('/') == true -> false
            else -> (serverData.url + "/").let { urlWithSlash ->
                urlWithSlash.isNotBlank() && try {
                    val url = URL(urlWithSlash)
                    // The URI is built only so that bad parts throw URISyntaxException; its value
                    // is discarded.
                    URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref)
                    URLUtil.isValidUrl(urlWithSlash)
                } catch (e: MalformedURLException) {
                    false
                } catch (e: URISyntaxException) {
                    false
                }
            }
        }
        val updatedServer = if (!urlNeedsUpdate) {
            serverData
        } else {
            // The replacement is built from only the name and the slashed URL.
            AcServerData(serverData.name, serverData.url + "/")
        }
        // With no server in the arguments, the entry goes through saveIfAllowed.
        return if (server == null) {
            viewModel.saveIfAllowed(updatedServer)

        } else {
            // For a new server, one with an OAuth URL goes through addCloudServer2 and any other
            // through saveIfAllowed.
            when (arguments.newServer) {
                false -> {
                    // An existing server is written only when editable, yet success is still
                    // reported.
                    if (server.isEditable) {
                        viewModel.repository.saveServer(server, updatedServer)
                    }
                    true
                }

                else -> when (hasOAuthUrl(server)) {
                    false -> viewModel.saveIfAllowed(updatedServer)
                    else -> viewModel.addCloudServer2(server, updatedServer)
                }
            }
        }
    }

}
