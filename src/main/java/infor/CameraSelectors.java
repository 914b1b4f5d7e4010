package infor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * The camera library's lens selection and orientation helpers, moved out of NavigationUtils: they use
 * the library's internal camera types, which its stand-in in stubs/ doesn't have. Stays out of the build
 * (README): selectCameraByLens has no caller; toAbsoluteOrientation's only caller is RotationLambda,
 * the device orientation monitor's listener, which stays out with it.
 */
public class CameraSelectors {

    public static final CameraHandle selectCameraByLens(List<? extends CameraHandle> availableCameras, Function1<? super Iterable<? extends CameraLensPosition>, ? extends CameraLensPosition> lensPositionSelector) {
        Intrinsics.checkParameterIsNotNull(availableCameras, "availableCameras");
        Intrinsics.checkParameterIsNotNull(lensPositionSelector, "lensPositionSelector");
        ArrayList lensPositions = new ArrayList(CollectionsKt.collectionSizeOrDefault(availableCameras, 10));
        Iterator<? extends CameraHandle> cameraIterator = availableCameras.iterator();
        while (cameraIterator.hasNext()) {
            lensPositions.add(((CameraHandle) cameraIterator.next()).k.b);
        }
        CameraLensPosition lensPositionSelect = lensPositionSelector.l(uv.J(lensPositions));
        Iterator<? extends CameraHandle> matchIterator = availableCameras.iterator();
        Object camera;
        // The first camera whose lens position equals the selected one is returned. The result is
        // null if none match.
        while (true) {
            if (!matchIterator.hasNext()) {
                camera = null;
                break;
            }
            camera = matchIterator.next();
            if (Intrinsics.areEqual(((CameraHandle) camera).k.b, lensPositionSelect)) {
                break;
            }
        }
        return (CameraHandle) camera;
    }

    public static final CameraOrientation toAbsoluteOrientation(int degrees) {
        // Accepts 0, 90, 180, 270 and 360, and treats 360 like 0. Any other value throws
        // IllegalArgumentException.
        if (degrees != 0) {
            if (degrees == 90) {
                return ((CameraOrientation.a.Rotated90) null).b;
            }
            if (degrees == 180) {
                return CameraOrientation.b.Rotated180.b;
            }
            if (degrees == 270) {
                return ((CameraOrientation.a.b) null).b;
            }
            if (degrees != 360) {
                throw new IllegalArgumentException(StringFormatter.concatWithIndex("Cannot convert ", degrees, " to absolute Orientation."));
            }
        }
        return ((CameraOrientation.b.a) null).b;
    }
}
