package infor;

import android.content.Context;

/**
 * Tracks device rotation together with the camera device's display orientation.
 */
public class DeviceOrientationMonitor {

    public final CameraDevice device;
    public final OrientationListener rotationListener;

    public Transformer3<? super OrientationState, l72> orientationCallback;

    public OrientationState state;

    public final Transformer3<Integer, l72> rotationChangedHandler;

    public DeviceOrientationMonitor(Context context, CameraDevice device) {
        hg0.i(context, "context");
        hg0.i(device, "device");
        OrientationListener orientationListener = new OrientationListener(context);
        hg0.i(orientationListener, "rotationListener");
        hg0.i(device, "device");
        this.rotationListener = orientationListener;
        this.device = device;
        this.rotationChangedHandler = new RotationChangedHandler(this);
        // The starting state combines the natural rotation with the display orientation the device
        // reports now.
        OrientationState normal = new OrientationState(((DeviceRotation.Upright.Natural) null).value, device.getDisplayOrientation());
        this.state = normal;
        Transformer3<Integer, l72> handler = this.rotationChangedHandler;
        hg0.i(handler, "<set-?>");
        // The handler is attached last, so rotation callbacks find the device and state already
        // assigned.
        this.rotationListener.orientationChanged = handler;
    }
}
