/*
 * Binder proxy for a remote account accessor: getAccount sends transaction 2 through the ProxyBase
 * helpers and decodes one typed Account from the reply.
 */
package infor;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy extends ProxyBase implements IAccountAccessor {
    public AccountAccessorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel parcel = transact(2, obtainParcel());
        Account account = ParcelCodec.readTyped(parcel, Account.CREATOR);
        // The reply is recycled only after readTyped has decoded the Account from it.
        parcel.recycle();
        return account;
    }
}
