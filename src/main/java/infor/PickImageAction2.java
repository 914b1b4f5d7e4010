/*
 * Zero-argument bound function reference. When invoked it calls openGallery on the captured
 * CameraAvatarPickerDialog and returns Unit; the name and signature passed to the super
 * constructor identify the reference.
 */
package infor;

import kotlin.Unit;

public final class PickImageAction2 extends kotlin.jvm.internal.FunctionReferenceImpl implements Action4 {
    @Override
    public Object invoke() {
        ((CameraAvatarPickerDialog) this.receiver).openGallery();
        return Unit.INSTANCE;
    }

    public PickImageAction2(Object cameraAvatarPickerDialog) {
        super(0, cameraAvatarPickerDialog, CameraAvatarPickerDialog.class, "pickImage", "pickImage()V", 0);
    }
}
