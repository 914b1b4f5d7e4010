/*
 * Binder stub that reads incoming transactions by code and dispatches them to the
 * MultiInstanceInvalidationService$b subclass. Code 1 passes a callback and a string to c and
 * replies with the int it returns. Code 2 unregisters a callback and removes a client id under a
 * lock. Code 3 forwards an id and a string array to a and writes no reply. Other codes go to
 * Binder.
 */
package infor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class IMultiInstanceInvalidationServiceStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";

    public IMultiInstanceInvalidationServiceStub() {
        // Attaching with the descriptor lets callers in the same process get this object back
        // directly from queryLocalInterface.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            // enforceInterface rejects a parcel whose interface token differs from the descriptor,
            // before any argument is read.
            parcel.enforceInterface(DESCRIPTOR);
            // Arguments are read in the order the caller wrote them, binder first and then the
            // string; the cast requires every instance to be that subclass.
            int clientId = ((MultiInstanceInvalidationService$b) this).c(MultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readString());
            parcel2.writeNoException();
            parcel2.writeInt(clientId);
            return true;
        } else if (i == 2) {
            parcel.enforceInterface(DESCRIPTOR);
            MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder());
            int clientId = parcel.readInt();
            MultiInstanceInvalidationService$b service = (MultiInstanceInvalidationService$b) this;
            synchronized (service.this$0.h) {
                service.this$0.h.unregister(callback);
                service.this$0.g.remove(Integer.valueOf(clientId));
            }
            parcel2.writeNoException();
            return true;
        } else if (i == 3) {
            parcel.enforceInterface(DESCRIPTOR);
            ((MultiInstanceInvalidationService$b) this).a(parcel.readInt(), parcel.createStringArray());
            return true;
        } else if (i != 1598968902) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            // IBinder.INTERFACE_TRANSACTION
            parcel2.writeString(DESCRIPTOR);
            return true;
        }
    }
}
