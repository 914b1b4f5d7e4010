package io.fotoapparat.parameter

/**
 * Stand-in for the camera library's focus modes (io.fotoapparat is not served; see Fotoapparat):
 * the modes a camera may offer, by the names the app maps them from.
 */
sealed class FocusMode {
    object Fixed : FocusMode()
    object Infinity : FocusMode()
    object Macro : FocusMode()
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
    object ContinuousFocusVideo : FocusMode()
    object Edof : FocusMode()
}
