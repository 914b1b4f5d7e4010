package infor;

public final class PickImageAction extends uo0 implements tn0 {
    public PickImageAction(Object obj) {
        super(0, obj, CameraAvatarPickerDialog.class, "pickImage", "pickImage()V", 0);
    }

    /**
     * Runs the dialog's image picker, then always returns l72.a.
     */
    @Override
    public Object c() {
        CameraAvatarPickerDialog.invokePickImage((CameraAvatarPickerDialog) this.g);
        return l72.a;
    }
}
