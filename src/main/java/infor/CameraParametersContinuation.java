/*
 * Coroutine continuation that keeps the suspended state of CameraDevice.getCameraParameters so
 * that call can pause and later carry on where it stopped.
 */
package infor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SourceMeta(c = "io/fotoapparat/hardware/Device", f = "Device.kt", l = { 143, 144 }, m = "getCameraParameters$suspendImpl")
public final class CameraParametersContinuation extends ContinuationImpl {

    public final CameraDevice device;
    // Tracks where the suspended call should carry on; the spilled fields hold its values across
    // the pause.
    public int label;
    public Object result;
    public Object spilledL;
    public Object spilledM;
    public Object spilledN;

    public CameraParametersContinuation(CameraDevice device, ValueSource continuation) {
        super(continuation);
        this.device = device;
    }

    @Override
    public final Object invokeSuspend(Object result) throws Throwable {
        this.result = result;
        // Sets the top bit of label, then re-enters getCameraParameters with this continuation and
        // a null second argument.
        this.label |= Integer.MIN_VALUE;
        return CameraDevice.getCameraParameters(this.device, null, this);
    }
}
