/*
 * A binder interface with one callback that delivers a result Bundle.
 */
package infor;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(Bundle bundle);
}
