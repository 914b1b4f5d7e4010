/*
 * Binder proxy for IClientTelemetryService, passing its descriptor and 0 to ProxyBase.
 */
package infor;

import android.os.IBinder;

public final class ClientTelemetryStub extends ProxyBase {
    public ClientTelemetryStub(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
