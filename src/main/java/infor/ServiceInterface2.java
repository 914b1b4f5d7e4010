/*
 * Binder interface type that adds nothing beyond IInterface's asBinder.
 */
package infor;

import android.os.IInterface;

public interface ServiceInterface2 extends IInterface {
}
