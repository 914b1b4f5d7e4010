/*
 * Tracks device rotation for a camera device. An OrientationListener built from the context
 * reports rotation changes to a RotationChangedHandler bound to this monitor. The current
 * OrientationState starts from the natural upright rotation and the device's current display
 * orientation. orientationCallback is a settable hook that is left unassigned here.
 */
package infor;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public class DeviceOrientationMonitor {

    public final CameraDevice device;
    public final OrientationListener rotationListener;

    public Transformer3<? super OrientationState, Unit> orientationCallback;

    public OrientationState state;

    public final Transformer3<Integer, Unit> rotationChangedHandler;

    public DeviceOrientationMonitor(Context context, CameraDevice device) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(device, "device");
        OrientationListener orientationListener = new OrientationListener(context);
        Intrinsics.checkParameterIsNotNull(orientationListener, "rotationListener");
        Intrinsics.checkParameterIsNotNull(device, "device");
        this.rotationListener = orientationListener;
        this.device = device;
        this.rotationChangedHandler = new RotationChangedHandler(this);
        OrientationState normal = new OrientationState(((DeviceRotation.Upright.Natural) null).value, device.getDisplayOrientation());
        this.state = normal;
        Transformer3<Integer, Unit> handler = this.rotationChangedHandler;
        Intrinsics.checkParameterIsNotNull(handler, "<set-?>");
        // The handler is attached last, after device and state are set, so its first report finds
        // the monitor complete.
        this.rotationListener.orientationChanged = handler;
    }
}
