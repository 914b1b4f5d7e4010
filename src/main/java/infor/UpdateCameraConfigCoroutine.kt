/*
 * Reconfigures an open camera from its device settings. It then either detaches preview frame
 * delivery or attaches a frame processor fed by NV21 preview buffers.
 */
package infor

import android.graphics.ImageFormat

// Applies the resolved settings, then registers the frame processor and sizes the
// preview callback buffer for NV21 frames.
private suspend fun updateCameraConfiguration(
    cameraDevice: CameraDevice,
    cameraHandle: CameraHandle
) {
    // Settings are resolved and applied, and the tracker's record call runs, before the preview
    // callback is touched.
    val settings = cameraDevice.resolveSettings(cameraHandle)
    val frameProcessor = cameraDevice.configuration.frameProcessor
    cameraHandle.applySettings(settings)

    cameraHandle.tracker.record()

    val previewStream = cameraHandle.previewStream
    // The list is changed only while holding its own lock. It is emptied first so processors do
    // not pile up across calls.
    synchronized(previewStream.frameProcessors) {
        previewStream.frameProcessors.clear()
    }

    if (frameProcessor == null) {
        previewStream.camera.setPreviewCallbackWithBuffer(null)
    } else {
        synchronized(previewStream.frameProcessors) {
            previewStream.frameProcessors.add(frameProcessor)
        }
        val camera = previewStream.camera
        val parameters = camera.parameters
        if (parameters.previewFormat != ImageFormat.NV21) {
            throw UnsupportedOperationException("Only NV21 preview format is supported")
        }
        previewStream.previewResolution =
            Resolution(parameters.previewSize.width, parameters.previewSize.height)
        val previewSize = parameters.previewSize
        val pixelCount = previewSize.width * previewSize.height
        // NV21 uses 12 bits per pixel, so a 640x480 preview needs 640*480*12/8 = 460800 bytes.
        camera.addCallbackBuffer(ByteArray(ImageFormat.getBitsPerPixel(ImageFormat.NV21) * pixelCount / 8))
        previewStream.camera.setPreviewCallbackWithBuffer(PreviewFrameCallback(previewStream))
    }
}
