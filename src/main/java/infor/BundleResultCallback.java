/*
 * Callback that receives either an integer error code or a result Bundle.
 */
package infor;

import android.os.Bundle;

public interface BundleResultCallback {
    void onErrorCode(int errorCode);

    void onResult(Bundle bundle);
}
