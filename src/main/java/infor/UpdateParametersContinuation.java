/*
 * Holds suspended state for the camera device's updateParameters suspend function. When resumed, s
 * stores the result, sets the top bit of label, and calls updateParametersSuspendImpl again with
 * this object so it can continue from the saved label.
 */
package infor;

@ContinuationMetadata(c = "io/fotoapparat/hardware/CameraDevice", f = "CameraDevice.kt", l = {163, 168}, m = "updateParameters$suspendImpl")
public final class UpdateParametersContinuation extends t10 {
    public Object arg1;
    public Object arg2;
    public final CameraHandle device;
    public int label;
    public Object result;

    public UpdateParametersContinuation(CameraHandle cameraHandle, ValueSource valueSource) {
        super(valueSource);
        this.device = cameraHandle;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CameraHandle.updateParametersSuspendImpl(this.device, null, this);
    }
}
