/*
 * Callback that receives a string and an Android Bundle for each event.
 */
package infor;

import android.os.Bundle;

public interface BundleListener {
    void onBundleEvent(String str, Bundle bundle);
}
