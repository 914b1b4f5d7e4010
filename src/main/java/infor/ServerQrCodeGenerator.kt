package infor

import android.util.Size
import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.yield
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Represents a server QR code generator.
 *
 * The server QR code generator is responsible for generating QR codes for the given servers and writing
 * them to the cache directory of the provided cache file helper.
 *
 * @property fileCacheHelper The cache file helper.
 * @property urlsByServer The URLs by server.
 */
class ServerQrCodeGenerator(
    private val fileCacheHelper: FileCacheHelper,
    private val urlsByServer: Map<AcIServer, String>
) {
    /**
     * Generates a QR code for each server and writes it to a temporary PNG file. Returns the list of files,
     * or an error if a QR code could not be generated or written, in which case the files written so far
     * are deleted.
     */
    suspend fun generateQRCodesForServers(): Result<List<File>> {
        val barcodeBitmapGenerator = BarcodeBitmapGenerator()
        val cacheDir = FileCacheHelper.getCacheDir(fileCacheHelper.context)
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return fileCacheHelper.errorResult(null)
        }

        val files = mutableListOf<File>()

        for ((server, url) in urlsByServer) {
            // Lets cancellation stop the loop between servers, before another QR code is
            // generated.
            yield()
            val result = barcodeBitmapGenerator.generate(fileCacheHelper.context, url, BarcodeRequest.QR_CODE, Size(512, 512))
            val bitmap = result.value
            if (bitmap == null) {
                // Removes the files already written, so a failure never leaves a partial set in
                // the cache.
                fileCacheHelper.deleteFiles(files)
                return fileCacheHelper.errorResult(result.error)
            }

            try {
                // Ensure there are at least 3 chars when creating a temp file since createTempFile requires this
                val id = if (server.getID().length >= 3) {
                    server.getID()
                } else {
                    UUID.randomUUID().toString()
                }

                val file = File.createTempFile(id, ".png", cacheDir)
                // Tracked before writing, so a failed compress or write still deletes this file in
                // the catch blocks.
                files.add(file)
                val fileOutputStream = BufferedOutputStream(FileOutputStream(file))

                // use closes the stream even if compress throws; quality 100 is the maximum.
                fileOutputStream.use {
                    if (!bitmap.compress(FileCacheHelper.COMPRESS_FORMAT, 100, fileOutputStream)) {
                        throw IOException("Could not compress the QR code bitmap")
                    }
                }
            } catch (ex: SecurityException) {
                fileCacheHelper.deleteFiles(files)
                return fileCacheHelper.exceptionResult(ex)
            } catch (ex: IOException) {
                fileCacheHelper.deleteFiles(files)
                return fileCacheHelper.exceptionResult(ex)
            } catch (ex: IllegalArgumentException) {
                // If the id is less than 3 chars, createTempFile throws an IllegalArgumentException.
                // If we still get this it is something else so return the error.
                fileCacheHelper.deleteFiles(files)
                return fileCacheHelper.exceptionResult(ex)
            }
        }

        // Files follow the iteration order of urlsByServer, one per server.
        return Result(files)
    }
}
