/*
 * Turns a raw rotation into an absolute orientation and pairs it with the device's current
 * orientation. Only when that pair differs from the monitor's stored state is it saved and passed
 * to the monitor's orientation callback.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Snaps a rotation in degrees to the nearest quarter turn and reports orientation changes.
 */
public final class RotationLambda extends FunctionBase implements Transformer3 {
    public final DeviceOrientationMonitor state;

    public RotationLambda(DeviceOrientationMonitor deviceOrientationMonitor) {
        super(1);
        this.state = deviceOrientationMonitor;
    }

    @Override
    public Object apply(Object object) {
        int rotation = ((Number)object).intValue();
        // Rounds to the nearest multiple of 90, ties going down, and wraps into 0 to 359: 100
        // gives 90, 316 gives 0, and 45 gives 0.
        rotation = ((rotation % 90 > 45 ? 1 : 0) + rotation / 90) * 90 % 360;
        CameraOrientation rotated = NavigationUtils.toAbsoluteOrientation(rotation);
        CameraOrientation orientation = this.state.device.currentOrientation();
        OrientationState state = new OrientationState(rotated, orientation);
        if (!Intrinsics.areEqual(state, this.state.state)) {
            DeviceOrientationMonitor monitor = this.state;
            Objects.requireNonNull(monitor);
            Intrinsics.checkNotNullParameter(state, "<set-?>");
            monitor.state = state;
            Transformer3 listener = this.state.orientationCallback;
            // An unset callback raises Kotlin's uninitialized-property exception instead of being
            // skipped, after the new state has already been stored.
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            listener.apply(state);
        }
        return Unit.INSTANCE;
    }
}
