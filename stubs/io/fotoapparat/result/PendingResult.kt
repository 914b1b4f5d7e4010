package io.fotoapparat.result

/** Stand-in for the camera library's pending result (io.fotoapparat is not served): the stand-in camera has it at once. */
class PendingResult<T>(private val result: T?) {
    fun whenAvailable(callback: (T?) -> Unit) = callback(result)
}
