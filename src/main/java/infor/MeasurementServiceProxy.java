package infor;

import android.os.IBinder;

/** Client side of the measurement service's binder when it lives in another process. */
public final class MeasurementServiceProxy implements MeasurementInterface {
    public final IBinder remote;

    public MeasurementServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
