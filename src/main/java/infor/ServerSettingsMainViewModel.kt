package infor

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.appcore.model.serversettings.AcServerRepository
import java.io.File
import kotlinx.coroutines.launch

class ServerSettingsMainViewModel(
    application: Application,
    private val serverSettingsRepository: AcServerRepository
) : CloseableKeyedCache(), FileListProvider {
    private val lazyRepository = lazy { FileCacheHelper(application) }

    private var qrJob: JobHandle? = null
    private var qrCodesResult: LiveData<ResultWrapper<Array<String>>>? = null

    private var selectedServer: AcIServer? = null

    private var pendingOperation: LiveData<ResultHolder<Boolean>>? = null

    // Servers data is loading
    private val isRepositoryBusy = serverSettingsRepository.observeBusy()

    private val isSelectionEnabled = LiveDataHolder<Boolean>()

    private val selectionMode = LiveCookie<Boolean>()
    val selectionModeLive: LiveData<Boolean> get() = selectionMode

    private val servers = serverSettingsRepository.getServers()

    private val snackbarMessage = LiveCookie<Event<Int>>()
    val snackbarMessageLive: LiveData<Event<Int>> get() = snackbarMessage

    // Holds when server is selected on the server list screen
    private var lastSelectedIndex = INDEX_UNSPECIFIED

    // Result for getting there is no servers or not
    private val noServersFlag = LiveDataHolder<Boolean>().apply {
        // A null list counts as having no servers, the same as an empty one.
        addSource(servers) { list -> this.value = list?.isEmpty() != false }
    }

    private val emptyStateVisible = LiveDataHolder<Boolean>()

    private val exportFilesEvent = LiveDataHolder<Event<Result<List<File>>>>()
    private val exportFilesEventLive: LiveData<Event<Result<List<File>>>> get() = exportFilesEvent

    private val deleteResultEvent = LiveDataHolder<Event<ResultHolder<Boolean>>?>()
    private val deleteResultEventLive: LiveData<Event<ResultHolder<Boolean>>?> get() = deleteResultEvent

    private val hasSelection = LiveDataHolder<Boolean>()

    private val actionBarVisibility = LiveDataHolder<Int>()

    private val hasServers = Transformations.map(servers) { it.isNotEmpty() }

    private val visibilityState = LiveDataHolder<Int>()

    private suspend fun indexOfSelectedServer() =
        serverSettingsRepository.getAllServers().indexOfFirst { it.isSelected }


    override fun getFileList(): LiveData<Event<Result<List<File>>>> {
        return exportFilesEventLive
    }

    init {
        // Starts as null so the hasSelection source sees "no delete result" rather than an unset
        // value.
        deleteResultEvent.value = null
        selectionMode.value = false
        // Both sources recompute the same rule, so the value follows whichever changes last.
        isSelectionEnabled.addSource(selectionModeLive) { isSelectionEnabled.value = isActionAllowed() }
        isSelectionEnabled.addSource(isRepositoryBusy) { isSelectionEnabled.value = isActionAllowed() }

        // Unlike noServersFlag, a null list hides the empty state; only a loaded, empty list shows
        // it.
        emptyStateVisible.addSource(this.servers) { emptyStateVisible.value = this.servers.value?.isEmpty() == true }

        // Only a successful delete clears the selection; a failed or null result leaves it
        // unchanged.
        hasSelection.addSource(deleteResultEventLive) { event ->
            if (event?.peekContent()?.isSuccess == true) {
                hasSelection.value = false
            }
        }

        actionBarVisibility.addSource(this.selectionModeLive) {
            actionBarVisibility.value = getDeleteVisibility()
        }

        visibilityState.addSource(hasSelection) { visibilityState.value = getDeleteVisibility() }
        visibilityState.addSource(this.selectionModeLive) { visibilityState.value = getDeleteVisibility() }

        // Stays INDEX_UNSPECIFIED until the repository answers, and is also -1 when no server is
        // selected.
        viewModelScope.launch { lastSelectedIndex = indexOfSelectedServer() }
    }

    /**
     * Selection mode always hides delete entirely; otherwise INVISIBLE keeps its layout space
     * until something is selected.
     */
    fun getDeleteVisibility() =
        if (selectionModeLive.value == true) View.GONE else if (hasSelection.value == true) View.VISIBLE else View.INVISIBLE

    /**
     * Allowed while the busy flag is true or not yet set, and only outside selection mode.
     */
    fun isActionAllowed() = isRepositoryBusy.value != false && selectionModeLive.value != true

    /**
     * Deletes off the calling thread; a file that fails to delete is skipped without notice.
     */
    class FileDeleter(private val files: List<File>) : Thread() {

        override fun run() {
            for (deletingFile in files) {
                deletingFile.delete()
            }
        }
    }

    fun completeDeletingServers(vararg server: AcIServer) {
        viewModelScope.launch { serverSettingsRepository.removeServers(*server) }
    }

    fun deleteServers(vararg servers: AcIServer) {
        viewModelScope.launch {
            // Non-editable servers are silently dropped, so the repository may receive an empty
            // array.
            val deletingServers = servers.filter { isServerEditable(it) }
            servers.size
            deletingServers.size
            serverSettingsRepository.deleteServers(*deletingServers.toTypedArray())
        }
    }

    override fun onCleared() {
        qrJob?.cancel()
        qrJob = null
        // Cancel work still running so it does not outlive this ViewModel.
        pendingOperation?.value?.cancellable?.cancel()
    }

    fun generateQRCodes(
        servers: Array<AcIServer>,
        generateQRCodesForServers: LiveData<ResultWrapper<Array<String>>>
    ) {
        // Manually exclude previous result from this operation
        qrJob?.cancel()
        // Detach the previous result so a late emission from it cannot reach exportFilesEvent.
        qrCodesResult?.let { exportFilesEvent.removeSource(it) }
        qrCodesResult = generateQRCodesForServers
        exportFilesEvent.addSource(generateQRCodesForServers, ServerSettingsObserver(this, servers))
    }

    companion object {
        private const val INDEX_UNSPECIFIED = -1
    }
}
