/*
 * Passes each orientation reading from Android's OrientationEventListener to the
 * orientationChanged callback, which must be assigned before the listener is enabled.
 */
package infor;

import android.content.Context;
import android.view.OrientationEventListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OrientationListener
extends OrientationEventListener {
    public Function1<? super Integer, Unit> orientationChanged;

    public OrientationListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Readings are dropped when the device cannot detect orientation.
        if (this.canDetectOrientation()) {
            Function1<? super Integer, Unit> orientationChanged = this.orientationChanged;
            if (orientationChanged == null) {
                // An unassigned callback throws UninitializedPropertyAccessException naming the
                // property.
                Intrinsics.throwUninitializedPropertyAccessException("orientationChanged");
                throw null;
            }
            orientationChanged.invoke(orientation);
        }
    }

}
