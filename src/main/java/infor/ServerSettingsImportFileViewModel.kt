package infor

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.branerix.android.appcore.model.serversettings.AcIServer
import java.io.InputStreamReader
import java.io.StringWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * ViewModel of a screen that determines the state of the application for importing a server settings file.
 */
class ServerSettingsImportFileViewModel(application: Application,
                                        val maxFileSize: Long,
                                        val allowedExtensions: Array<String>?)
    : AndroidViewModel(application) {
    // Events
    private val _errorEvents = MutableLiveData<ResultWrapper<String>>()
    @JvmField
    val errors: LiveData<ResultWrapper<String>> = _errorEvents

    /** The servers read from the file's text, each result as a one-time event. */
    @JvmField
    val resultEvents = MediatorLiveData<Event<ResultWrapper<AcIServer>>>()
    @JvmField
    val results: LiveData<Event<ResultWrapper<AcIServer>>> = resultEvents

    /** The server stream of the latest imported file text. */
    @JvmField
    var serverSettingsLiveData: LiveData<ResultWrapper<AcIServer>>? = null

    // States
    enum class ImportStep {
        NONE, ALERT_DIALOG_SHOWN, SYSTEM_PERMISSION_DIALOG_SHOWN, SYSTEM_SETTINGS_DIALOG_SHOWN, PROCESSING_RESULT, PICKING_FILE
    }

    @JvmField
    var state: ImportStep = ImportStep.NONE

    /** Reads file contents from a given URI to the memory as UTF8 String and posts them. */
    private suspend fun readTextFile(uri: Uri) {
        // File contents (data) and failure messages (error) both leave this method as a result
        // posted to the same LiveData; nothing is thrown to the caller.
        val context = getApplication<Application>()
        val result = withContext(Dispatchers.IO) {
            val resolver = context.contentResolver
            // The size check runs only when the provider returns a descriptor. A statSize of -1,
            // meaning the size is unknown, never exceeds the limit, so such files are still read.
            try {
                val fileSize = resolver.openFileDescriptor(uri, "r")?.use { it.statSize }

                if (fileSize != null && fileSize > maxFileSize)
                    return@withContext ResultWrapper<String>(context.getString(R.string.cui_servers_import_file_too_large))

                // A provider that returns no stream yields the generic opening error rather than
                // an exception.
                val stream = resolver.openInputStream(uri) ?: return@withContext ResultWrapper<String>(context.getString(R.string.cui_core_general_error_opening_file))
                val reader = InputStreamReader(stream, Charsets.UTF_8)
                val buffer = CharArray(DEFAULT_BUFFER_SIZE)
                reader.use {
                    var charsCopied = 0L
                    val writer = StringWriter()
                    var n = reader.read(buffer)
                    while (n >= 0) {
                        // Checking for cancellation between chunks lets a cancelled import stop
                        // partway through a large file.
                        yield()
                        writer.write(buffer, 0, n)
                        charsCopied += n
                        n = reader.read(buffer)
                    }
                    ResultWrapper(data = writer.toString())
                }
            } catch (ex: Exception) {
                // Some exceptions carry no message, so the generic opening error is used instead.
                ResultWrapper<String>(ex.localizedMessage ?: context.getString(R.string.cui_core_general_error_opening_file))
            }
        }

        _errorEvents.postValue(result)
    }

    /** Hands a result on to the screen (the text of a server file, or the error that stopped it). */
    fun postResult(result: ResultWrapper<String>) {
        _errorEvents.value = result
    }

    /** Validates the extension of the import file in the specified [uri] and reads its contents. */
    suspend fun validateImportFile(uri: Uri) {
        val context = getApplication<Application>()
        val contentResolver = context.contentResolver

        // check file name
        var fileName: String? = null

        // Only content URIs can report a display name; any other scheme, or an empty name, falls
        // back to the URI path.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    val name = cursor.getString(nameIndex)

                    if (name.isNotEmpty())
                        fileName = name
                }
            }
        }

        if (fileName == null) {
            val path = uri.path

            val cut = path?.lastIndexOf('/') ?: -1

            // Keeps the part after the last slash, so "/docs/a.json" gives "a.json". A path
            // with no slash gives no name.
            fileName = if (path != null && cut != -1) path.substring(cut + 1) else null
        }

        val importFileName = fileName
        // With no name, the extension check is skipped and the file is read anyway. The extension
        // is everything after the first dot, so "a.tar.gz" gives "tar.gz". A null
        // allowedExtensions rejects every named file.
        if (importFileName != null) {
            // a file without an extension never matches
            if (allowedExtensions?.find { ext -> ext == importFileName.indexOf('.').let { dot -> if (dot != -1) importFileName.substring(dot + 1) else null } } == null) {
                _errorEvents.postValue(ResultWrapper<String>(context.getString(R.string.cui_servers_import_file_incorrect_format)))
                return
            }
        }

        // import file contents
        readTextFile(uri)
    }
}

/** Checks and reads the picked file in the view model's scope. */
fun ServerSettingsImportFileViewModel.processDataUri(uri: Uri) {
    viewModelScope.launch { validateImportFile(uri) }
}
