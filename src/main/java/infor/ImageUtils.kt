package infor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView
import com.branerix.dashboards.backend_communicator.HttpRequestExecutor
import io.fotoapparat.parameter.FocusMode
import java.io.IOException
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import kotlin.math.roundToInt

/**
 * Contains utility methods, mostly related to images and bitmaps.
 */
object ImageUtils {
    @JvmField
    var appContext: Context? = null

    /**
     * Throws IllegalStateException naming the class when value is null; c is used only for the
     * message.
     */
    @JvmStatic
    fun <T> requireSet(value: T?, c: Class<T>) {
        if (value == null) {
            throw IllegalStateException(c.canonicalName + " must be set")
        }
    }

    /**
     * Changes an ImageViews tint color.
     *
     * Both simplifies using CUICroppedImageView and applying a tint color to the ImageViews drawable.
     *
     * @param imageView The ImageView instance of which the image tint shall change.
     * @param colorStateList The ColorStateList instance used to tint the ImageViews drawable.
     */
    @JvmStatic
    fun tintImageView(imageView: ImageView, colorStateList: ColorStateList) {
        // mutate() keeps the tint from spreading to other drawables that share the same state; a
        // missing drawable throws here.
        val drawable = imageView.drawable.mutate()
        drawable.setTintList(colorStateList)
        // Applies the view's current state so the tint list resolves to the right color at once.
        drawable.setState(imageView.drawableState)

        if (imageView is CUICroppedImageView) {
            imageView.tintList = colorStateList
        }

        imageView.setImageDrawable(drawable)
    }

    /**
     * Calculates the rectangle to crop an image down to preserve the asset's aspect ratio.
     *
     * The bounds are fitted at the center of the image asset.
     *
     * @param inputDimensions The size of the input image.
     * @param outputDimensions The size of the bounds the output image shall optimally fit.
     * @return a Rect that specifies the bounds the images should be cropped to.
     */
    @JvmStatic
    fun centerCropRect(inputDimensions: Size, outputDimensions: Size): Rect {
        val effectiveSourceWidth: Float
        val effectiveSourceHeight: Float
        // Example: input 400x300 and output 100x100 give width 300, height 300 and Rect(50, 0,
        // 350, 300).
        if (inputDimensions.width.toFloat() / inputDimensions.height > outputDimensions.width.toFloat() / outputDimensions.height) {
            // Source image is wider than the output aspect ratio => cut image at right & left
            effectiveSourceHeight = inputDimensions.height.toFloat()
            effectiveSourceWidth = inputDimensions.height.toFloat() / outputDimensions.height * outputDimensions.width
        } else {
            // Source image is taller than the output aspect ratio => cut image at top & bottom
            effectiveSourceHeight =
                (inputDimensions.width.toFloat() / outputDimensions.width) * outputDimensions.height
            effectiveSourceWidth = inputDimensions.width.toFloat()
        }
        // Halving the cut on both sides keeps the crop centered.
        val cutHorizontal = (inputDimensions.width - effectiveSourceWidth) / 2
        val cutVertical = (inputDimensions.height - effectiveSourceHeight) / 2
        return Rect(
            cutHorizontal.roundToInt(),
            cutVertical.roundToInt(),
            (cutHorizontal + effectiveSourceWidth).roundToInt(),
            (cutVertical + effectiveSourceHeight).roundToInt()
        )
    }

    //MIRROR
    @JvmStatic
    fun flipBitmap(src: Bitmap, type: Boolean, type1: Boolean): Bitmap {
        val matrix = Matrix()
        // type mirrors horizontally and type1 vertically; false on both returns an unflipped copy.
        matrix.preScale(if (type) -1f else 1f, if (type1) -1f else 1f)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    @JvmStatic
    fun buildJsonPath(count: Int, types: IntArray, keys: Array<String?>, indices: IntArray): String {
        val builder = StringBuilder()
        builder.append('$')
        var i = 0
        while (i < count) {
            val `object`: Int
            when (types[i]) {
                1 -> {
                    `object` = indices[i]
                    builder.append('[')
                    builder.append(`object`)
                    builder.append(']')
                }
                2 -> {
                    `object` = indices[i]
                    builder.append('[')
                    builder.append(`object`)
                    builder.append(']')
                }
                3 -> {
                    builder.append('.')
                    if (keys[i] != null) {
                        builder.append(keys[i])
                    }
                }
                4 -> {
                    builder.append('.')
                    if (keys[i] != null) {
                        builder.append(keys[i])
                    }
                }
                5 -> {
                    builder.append('.')
                    if (keys[i] != null) {
                        builder.append(keys[i])
                    }
                }
            }
            i++
        }
        return builder.toString()
    }

    @JvmStatic
    fun layoutChildren(viewGroup: ViewGroup, childRect: Rect?) {
        var i = 0
        while (i < viewGroup.childCount) {
            viewGroup.getChildAt(i).layout(childRect!!.left, childRect.top, childRect.right, childRect.bottom)
            i++
        }
    }

    @JvmStatic
    fun fitWithin(src: Size, boundsRect: Size): Size {
        // src is returned unchanged when either side already fits the bounds.
        if (src.width <= boundsRect.width || src.height <= boundsRect.height) {
            return src
        } else {
            // Example: src 400x200 and bounds 100x100 give 200x100, matching the bounds height.
            if (src.width.toFloat() / src.height > boundsRect.width.toFloat() / boundsRect.height) {
                // Source image fulfills width constraints best
                return Size(
                    (boundsRect.height.toFloat() / src.height * src.width).roundToInt(), boundsRect.height
                )
            } else {
                // Source image fulfills height constraints best
                return Size(
                    boundsRect.width, (boundsRect.width.toFloat() / src.width * src.height).roundToInt()
                )
            }
        }
    }

    /**
     * Tries once to set up the connection anew similar to the original connection.
     *
     * @param config The request configuration holding the connection.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun reopenConnection(config: HttpRequestExecutor.RequestConfig) {
        val old = config.connection
        val url = config.url
        val responseHeaders = config.requestProperties

        //release old connection
        val inputStream = try {
            old.inputStream
        } catch (t: IOException) {
            null
        }
        // inputStream is null when reading it fails, as after an error status; close failures are
        // ignored.
        try {
            inputStream?.close()
        } catch (t: IOException) {
            //ignored
        }
        val errorStream = old.errorStream
        if (errorStream != null) {
            try {
                errorStream.close()
            } catch (t: IOException) {
                //ignored
            }
        }
        // url must be non-null; the new connection is not yet connected.
        val `connection` = url!!.openConnection() as HttpURLConnection

        //copy settings
        if (`connection` is HttpsURLConnection && old is HttpsURLConnection) {
            // TLS settings are copied only when both connections are HTTPS.
            `connection`.sslSocketFactory = old.sslSocketFactory
            `connection`.setHostnameVerifier(old.hostnameVerifier)
        }
        `connection`.instanceFollowRedirects = old.instanceFollowRedirects
        `connection`.requestMethod = old.requestMethod
        `connection`.allowUserInteraction = old.allowUserInteraction
        `connection`.connectTimeout = old.connectTimeout
        `connection`.doInput = old.doInput
        `connection`.doOutput = old.doOutput
        `connection`.ifModifiedSince = old.ifModifiedSince
        `connection`.readTimeout = old.readTimeout
        `connection`.useCaches = old.useCaches

        //copy properties
        if (responseHeaders != null) {
            // addRequestProperty keeps every value of a multi-valued key instead of replacing it;
            // each value list must be non-null.
            for ((key, value) in responseHeaders) {
                for (s in value!!) {
                    `connection`.addRequestProperty(key, s)
                }
            }
        }

        //set properties in input config
        config.connection = `connection`
    }

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        // With filtering on, the result is sized to the rotated bounds, so 90 degrees swaps width
        // and height.
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun focusModeName(mode: FocusMode): String {
        // These strings match the focus-mode values of android.hardware.Camera.Parameters; any
        // other mode throws.
        return if (mode == FocusMode.Edof) "edof"
        else if (mode == FocusMode.Auto) "auto"
        else if (mode == FocusMode.Macro) "macro"
        else if (mode == FocusMode.Fixed) "fixed"
        else if (mode == FocusMode.Infinity) "infinity"
        else if (mode == FocusMode.ContinuousFocusVideo) "continuous-video"
        else if (mode == FocusMode.ContinuousFocusPicture) "continuous-picture"
        else throw NoWhenBranchMatchedException()
    }
}
