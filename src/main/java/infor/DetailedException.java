/*
 * Defines a checked exception whose message constructor rejects an empty detail message through a
 * precondition check before the superclass constructor runs.
 */
package infor;

import androidx.annotation.RecentlyNonNull;

public class DetailedException extends Exception {

    /**
     * Leaves the detail message null, since no precondition runs here.
     */
    @Deprecated
    public DetailedException() {
        super();
    }

    public DetailedException(@RecentlyNonNull String detailMessage) {
        super(requireNotEmpty(detailMessage));
    }

    // Rejects an empty detail message before it reaches the super constructor
    private static String requireNotEmpty(String detailMessage) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
        return detailMessage;
    }

}
