/*
 * Names a render target as either a nullable SurfaceTexture or a nullable SurfaceHolder.
 */
package infor

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder

sealed class SurfaceSource {
    data class Texture(val surfaceTexture: SurfaceTexture?) : SurfaceSource()
    data class Surface(val surfaceHolder: SurfaceHolder? = null) : SurfaceSource()
}
