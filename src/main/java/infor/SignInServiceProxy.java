/*
 * Binder client for the sign-in service interface. signIn writes the interface token, a status
 * parcelable and a callback binder, sends them as transaction 12, then reads the reply so that any
 * exception written by the remote side is rethrown here.
 */
package infor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends ProxyBase {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService", 0);
    }

    public final void signIn(StatusParcelable statusParcelable, SignInCallback signInCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.DESCRIPTOR);
        int marker = SignInConstants.INIT_MARKER;
        // The 1 marks a non-null parcelable ahead of its contents.
        data.writeInt(1);
        statusParcelable.writeToParcel(data, 0);
        // The callback must be a SignInCallbackStub, or this cast throws ClassCastException.
        data.writeStrongBinder((SignInCallbackStub) signInCallback);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
