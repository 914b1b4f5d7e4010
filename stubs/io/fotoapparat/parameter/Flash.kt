package io.fotoapparat.parameter

/**
 * Stand-in for the camera library's flash modes (io.fotoapparat is not served; see Fotoapparat):
 * the modes the app asks for.
 */
sealed class Flash {
    object Off : Flash()
    object Torch : Flash()
}
