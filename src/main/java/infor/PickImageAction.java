/*
 * Kotlin function reference that lets CameraAvatarPickerDialog's pickImage be passed as a
 * no-argument function.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;

public final class PickImageAction extends FunctionReferenceImpl implements Function0 {
    public PickImageAction(Object obj) {
        // Arity 0 matches Function0; the name and signature string identify pickImage()V on the
        // dialog class.
        super(0, obj, CameraAvatarPickerDialog.class, "pickImage", "pickImage()V", 0);
    }

    /**
     * Runs the dialog's image picker, then always returns Unit.INSTANCE.
     */
    @Override
    public Object c() {
        CameraAvatarPickerDialog.invokePickImage((CameraAvatarPickerDialog) this.g);
        return Unit.INSTANCE;
    }
}
