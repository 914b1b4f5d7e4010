package infor

import android.app.Application
import android.graphics.Bitmap
import java.io.File

/**
 * The folder of the QR code images made to share servers. Run, it deletes the images shared
 * before.
 */
class FileCacheHelper(@JvmField val context: Application) : Runnable {

    override fun run() {
        getCacheDir(context).listFiles()?.forEach { it.delete() }
    }

    fun deleteFiles(files: List<File>) {
        files.forEach { it.delete() }
    }

    /** Failure with the given message, or the generic one when there is none. */
    fun errorResult(error: String?): Result<List<File>> =
        Result(error ?: context.getString(R.string.cui_barcode_specific_generator_error, context.getString(R.string.cui_barcode)))

    fun exceptionResult(exception: Exception): Result<List<File>> = Result(exception.localizedMessage ?: exception.toString())

    companion object {
        @JvmField
        val COMPRESS_FORMAT = Bitmap.CompressFormat.PNG

        @JvmStatic
        fun getCacheDir(context: Application): File = File(context.cacheDir, "shared_servers")
    }
}
