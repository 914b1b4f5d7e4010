package infor

/**
 * Represents a routine that retrieves the capabilities of a camera.
 *
 * The get capabilities routine is responsible for retrieving the capabilities of the selected camera.
 *
 * @property cameraSession The camera session.
 */
class GetCapabilitiesRoutine(
    private val cameraSession: CameraSession,
) {
    suspend operator fun invoke(): CameraCapabilities {
        // Suspends until a camera is selected, then logs the call before reading that device's
        // capabilities.
        val cameraDevice = cameraSession.selectedCamera.await()
        cameraDevice.logger.recordMethod()
        return cameraDevice.capabilities.await()
    }
}
