/*
 * Binder proxy typed as IObjectWrapper. It passes the remote IBinder, that interface's descriptor
 * string and 1 to ProxyBase.
 */
package infor;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;

public final class ObjectWrapperProxy extends ProxyBase implements IObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
