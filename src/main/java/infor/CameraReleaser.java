/*
 * Shuts down a camera handle in a fixed order: release the guard, stop the preview, release the
 * guard again, free the surface and then the Camera, and finally give the device a newly created
 * job.
 */
package infor;

import android.hardware.Camera;
import android.view.Surface;

public final class CameraReleaser {
    public static final void release(CameraDevice camera, CameraHandle cameraDevice) {
        RuntimeChecks.checkNotNullParameter(cameraDevice, "cameraDevice");
        cameraDevice.guard.release();
        Camera device = cameraDevice.camera;
        if (device == null) {
            // An unset camera ends the call with an exception here, after the first guard release
            // but before the preview is stopped.
            RuntimeChecks.throwUninitializedPropertyAccessException("camera");
            throw null;
        }

        device.stopPreview();
        cameraDevice.guard.release();
        Surface surface = cameraDevice.surface;
        if (surface == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("surface");
            throw null;
        }

        surface.release();
        Camera camera2 = cameraDevice.camera;
        if (camera2 == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("camera");
            throw null;
        }

        camera2.release();
        // The job is replaced only after every release above has succeeded.
        camera.job = Jobs.createJob(null, 1);
    }
}
