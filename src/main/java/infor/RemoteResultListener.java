/*
 * A binder interface that reports either an error or a result as an AST; either call can fail with
 * RemoteException.
 */
package infor;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultListener extends IInterface {
    void onError(AST data) throws RemoteException;

    void onResult(AST data) throws RemoteException;
}
