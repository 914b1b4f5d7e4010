/*
 * Declares one callback that receives a non-null Android Address.
 */
package infor;

import android.location.Address;
import androidx.annotation.RecentlyNonNull;

public interface ValueListener {
    void accept(@RecentlyNonNull Address address);
}
