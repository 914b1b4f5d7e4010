package infor;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that hands out the signed-in account.
 */
public interface IAccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;
}
