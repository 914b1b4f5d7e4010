package infor;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the install-referrer service: referrer details for a request bundle.
 */
public interface ReferrerService extends IInterface {
    Bundle getReferrerDetails(Bundle request) throws RemoteException;
}
