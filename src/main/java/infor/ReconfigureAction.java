/*
 * Zero-argument action. When run, it lets the holder's gesture handler act, stores a new
 * configuration on the holder's camera device, and then runs a coroutine that pushes the
 * configuration to the camera handle.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class ReconfigureAction extends FunctionBase implements Function0 {
    public final ConfigurationHolder holder;
    public final DataSeriesSource newConfiguration;

    public ReconfigureAction(ConfigurationHolder configurationHolder, DataSeriesSource dataSeriesSource) {
        super(0);
        this.holder = configurationHolder;
        this.newConfiguration = dataSeriesSource;
    }

    // Applies the new configuration and then pushes it to the selected camera, blocking until done.
    @Override
    public final Object c() {
        GestureHandler gestureHandler = this.holder.gestureHandler;
        gestureHandler.handle();
        CameraDevice device = this.holder.cameraDevice;
        DataSeriesSource dataSeriesSource = this.newConfiguration;
        Intrinsics.checkParameterIsNotNull(device, "receiver$0");
        Intrinsics.checkParameterIsNotNull(dataSeriesSource, "newConfiguration");
        // The handle is read before updateConfiguration and passed to the coroutine, so the push
        // targets the handle the device had before the update.
        CameraHandle handle = device.getCameraHandle();
        device.updateConfiguration(dataSeriesSource);
        Intrinsics.checkParameterIsNotNull(device, "receiver$0");
        Intrinsics.checkParameterIsNotNull(handle, "cameraDevice");
        // runBlocking holds the calling thread until UpdateCameraConfigCoroutine finishes, and the
        // action returns Unit only after that.
        BuildersKt.runBlocking$default(null, new UpdateCameraConfigCoroutine(device, handle, null), 1, null);
        return Unit.INSTANCE;
    }
}
