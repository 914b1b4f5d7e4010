/*
 * Callback that receives one successful result of type TResult.
 */
package infor;

import androidx.annotation.RecentlyNonNull;

public interface SuccessListener<TResult> {
    public void onSuccess(@RecentlyNonNull TResult result);
}
