package infor

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream

/** Opens the stream of a content uri (a picked image) for [ImageLoader]. */
class UriFetcher(private val context: Context, private val uri: Uri) : () -> InputStream {
    override fun invoke(): InputStream {
        return context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException(uri.toString())
    }
}
