package infor

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.appcore.model.serversettings.AcServerRepository
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import infor.NavigationUtils.isServerEditable

class ServerSettingsMainViewModel(
    application: Application,
    val serverSettingsRepository: AcServerRepository
) : ViewModel(), FileListProvider {
    val lazyRepository = lazy { FileCacheHelper(application) }

    @JvmField
    var qrJob: Job? = null
    private var qrCodesResult: LiveData<ResultWrapper<Array<String>>>? = null

    var selectedServer: AcIServer? = null

    private var pendingOperation: LiveData<ResultHolder<Boolean>>? = null

    // Servers data is loading
    private val isRepositoryBusy = serverSettingsRepository.observeBusy()

    val isSelectionEnabled = MediatorLiveData<Boolean>()

    val selectionModeActive = LiveCookie<Boolean>()
    val selectionModeLive: LiveData<Boolean> get() = selectionModeActive

    val servers = serverSettingsRepository.getServers()

    internal val snackbarMessage = LiveCookie<Event<Int>>()
    val snackbarMessageLive: LiveData<Event<Int>> get() = snackbarMessage

    // Holds when server is selected on the server list screen
    internal var lastSelectedIndex = INDEX_UNSPECIFIED

    // Result for getting there is no servers or not
    @JvmField
    val noServersFlag = MediatorLiveData<Boolean>().apply {
        // A null list counts as having no servers, the same as an empty one.
        addSource(servers) { list -> this.value = list?.isEmpty() != false }
    }

    @JvmField
    val emptyStateVisible = MediatorLiveData<Boolean>()

    val exportFilesEvent = MediatorLiveData<Event<Result<List<File>>>>()
    private val exportFilesEventLive: LiveData<Event<Result<List<File>>>> get() = exportFilesEvent

    val deleteResultEvent = MediatorLiveData<Event<ResultHolder<Boolean>?>?>()
    private val deleteResultEventLive: LiveData<Event<ResultHolder<Boolean>?>?> get() = deleteResultEvent

    @JvmField
    val hasSelection = MediatorLiveData<Boolean>()

    val actionBarVisibility = MediatorLiveData<Int>()

    val hasServers = Transformations.map(servers) { it.isNotEmpty() }

    val visibilityState = MediatorLiveData<Int>()

    suspend fun indexOfSelectedServer() =
        serverSettingsRepository.getAllServers().indexOfFirst { it.isSelected }


    override fun getFileList(): LiveData<Event<Result<List<File>>>> {
        return exportFilesEventLive
    }

    init {
        // Starts as null so the hasSelection source sees "no delete result" rather than an unset
        // value.
        deleteResultEvent.value = null
        selectionModeActive.value = false
        // Both sources recompute the same rule, so the value follows whichever changes last.
        isSelectionEnabled.addSource(selectionModeLive) { isSelectionEnabled.value = isActionAllowed() }
        isSelectionEnabled.addSource(isRepositoryBusy) { isSelectionEnabled.value = isActionAllowed() }

        // Unlike noServersFlag, a null list hides the empty state; only a loaded, empty list shows
        // it.
        emptyStateVisible.addSource(this.servers) { emptyStateVisible.value = this.servers.value?.isEmpty() == true }

        // Only a successful delete clears the selection; a failed or null result leaves it
        // unchanged.
        hasSelection.addSource(deleteResultEventLive) { event ->
            if (event?.peekContent()?.success?.data == true) {
                hasSelection.value = false
            }
        }

        // A selected (checked) server in the list lets the user continue with it.
        hasSelection.addSource(servers) { list -> hasSelection.value = list?.any { it.isSelected } == true }

        actionBarVisibility.addSource(this.selectionModeLive) {
            actionBarVisibility.value = getDeleteVisibility()
        }

        visibilityState.addSource(hasSelection) { visibilityState.value = getDeleteVisibility() }
        visibilityState.addSource(this.selectionModeLive) { visibilityState.value = getDeleteVisibility() }

        // Stays INDEX_UNSPECIFIED until the repository answers, and is also -1 when no server is
        // selected.
        viewModelScope.launch { lastSelectedIndex = indexOfSelectedServer() }
    }

    /** Remembers the selected server's position when the list screen stops. */
    fun onStop() {
        viewModelScope.launch { onStopContinuation() }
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

    /** The continue button's visibility: shown once a server is selected, hidden in selection mode. */
    val continueVisible: LiveData<Int> get() = visibilityState

    /**
     * The cancel button's visibility: it cancels the continue button's request (currentSource), and
     * continue here opens the sign-in screen without starting one, so the button stays hidden.
     */
    val cancelVisible: LiveData<Int> = MutableLiveData(View.GONE)

    /** The request started by the continue button, until it ends or is cancelled. */
    @JvmField
    var currentSource: LiveData<ResultHolder<Boolean>>? = null

    /** Results of the continue button's request. */
    @JvmField
    val mediator = MediatorLiveData<Event<ResultHolder<Boolean>>>()

    /** Makes the server the selected one. */
    fun selectServer(server: AcIServer) {
        viewModelScope.launch { serverSelected(this@ServerSettingsMainViewModel, server) }
    }

    /** Moves the server from one list position to another. */
    fun moveServerItem(server: AcIServer, from: Int, to: Int) {
        viewModelScope.launch { moveServerItem(this@ServerSettingsMainViewModel, server, from, to) }
    }

    /** Puts a deleted server back at its list position (undo). */
    fun undoDeletion(server: AcIServer, position: Int) {
        viewModelScope.launch { UndoServerDeletionJob(this@ServerSettingsMainViewModel, server, position).undo() }
    }

    /** Puts deleted servers back at their list positions (undo). */
    fun undoDeletions(servers: List<Pair<AcIServer, Int>>) {
        viewModelScope.launch { serverSettingsRepository.importServers(servers.toTypedArray()) }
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
            serverSettingsRepository.deleteServersCount(*deletingServers.toTypedArray())
        }
    }

    override fun onCleared() {
        qrJob?.cancel()
        qrJob = null
        // Cancel work still running so it does not outlive this ViewModel.
        pendingOperation?.value?.failure?.cancel()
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
