/*
 * Google Play services client for the measurement service. The constructor hands the base client a
 * supervisor and availability checker; the base client binds using the start action and
 * descriptor, then calls createServiceInterface to turn the returned binder into a local interface
 * or a proxy.
 */
package infor;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends com.google.android.gms.common.internal.BaseGmsClient {
    public MeasurementServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks connectionCallbacks, com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener) {
        super(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailabilityLight.getInstance(), 93, connectionCallbacks, connectionFailedListener, null);
    }

    @Override
    public final int getMinApkVersion() {
        // The base client checks the installed Play services version against this before
        // connecting.
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {

        if (iBinder == null) {
            return null;
        } else {
            // A binder from the same process returns its local implementation, used directly;
            // otherwise calls go through a MeasurementServiceProxy over the binder.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");

            if (iInterface instanceof MeasurementInterface) {
                return (MeasurementInterface) iInterface;
            } else {
                return new MeasurementServiceProxy(iBinder);
            }
        }
    }

    @Override
    public final String getServiceDescriptor() {
        // Must equal the descriptor queried in createServiceInterface.
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
