/*
 * A binder interface with one call that passes a GMS callbacks object and a service request.
 */
package infor;

import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface ReportCallback extends IInterface {

    void reportResult(@RecentlyNonNull com.google.android.gms.common.internal.IGmsCallbacks reportRemoteService, com.google.android.gms.common.internal.GetServiceRequest reportResult);

}
