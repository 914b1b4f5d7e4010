package infor

import android.util.Size

/**
 * How [ImageLoader] sizes a decoded picture: to [targetResolution], cropped around the centre
 * ([ScaleMode.CenterCrop]) or fitted inside it ([ScaleMode.CenterInside]). With [exactSize] the
 * result is scaled to the target even when the picture is smaller, unless [allowUpscale] is false.
 */
data class LoadConfiguration(
    @JvmField val targetResolution: Size,
    @JvmField val exactSize: Boolean,
    @JvmField val allowUpscale: Boolean?,
    @JvmField val scaleMode: ScaleMode
)
