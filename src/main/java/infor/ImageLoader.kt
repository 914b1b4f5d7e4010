package infor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ThumbnailUtils
import java.io.InputStream

/**
 * Decodes a picture (the avatar photo or a picked image) and sizes it as a [LoadConfiguration]
 * says. The source is a function opening the picture's stream ([FileStreamSource], [UriFetcher]);
 * the stream is closed here.
 */
object ImageLoader {

    /** The sized picture, or an error message when it can't be read or decoded. */
    fun load(context: Context, configuration: LoadConfiguration, source: Function0<*>): Result2<Bitmap> {
        val decoded: Bitmap = try {
            val stream = source.invoke() as InputStream
            stream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            return Result2<Bitmap>(e.localizedMessage ?: e.toString())
        } ?: return Result2<Bitmap>(context.getString(R.string.cui_camera_no_picture))
        return Result2<Bitmap>(scale(decoded, configuration))
    }

    /** Scales bitmap to the configuration's target; the input is recycled when a new bitmap is made. */
    @JvmStatic
    fun scale(bitmap: Bitmap, configuration: LoadConfiguration): Bitmap {
        val width = configuration.targetResolution.width
        val height = configuration.targetResolution.height
        if (width <= 0 || height <= 0 || (bitmap.width == width && bitmap.height == height)) {
            return bitmap
        }
        val smaller = bitmap.width <= width && bitmap.height <= height
        if (smaller && configuration.allowUpscale == false && !configuration.exactSize) {
            return bitmap
        }
        val result = when (configuration.scaleMode) {
            ScaleMode.CenterCrop -> ThumbnailUtils.extractThumbnail(bitmap, width, height)
            ScaleMode.CenterInside -> {
                val factor = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
                if (smaller && configuration.allowUpscale == false) {
                    bitmap
                } else {
                    val matrix = Matrix().apply { setScale(factor, factor) }
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
            }
        }
        if (result !== bitmap) {
            bitmap.recycle()
        }
        return result
    }
}
