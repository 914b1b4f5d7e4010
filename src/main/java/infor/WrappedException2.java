/*
 * An unchecked exception that wraps another throwable as its cause.
 */
package infor;

import androidx.annotation.RecentlyNonNull;

public class WrappedException2 extends RuntimeException {

    public WrappedException2(@RecentlyNonNull Throwable collision) {
        super(collision);
    }

}
