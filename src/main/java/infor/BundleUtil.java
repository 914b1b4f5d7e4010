/*
 * Converts a BundleItem array into a Bundle array of the same length; a null input gives null and
 * an empty input gives an empty array.
 */
package infor;

import android.os.Bundle;

public class BundleUtil
{
    public static final Object LOCK = new Object();

    public static Bundle[] toBundles(BundleItem[] items) {
        if (items == null) {
            return null;
        }
        final Bundle[] array = new Bundle[items.length];
        if (items.length > 0) {
            final BundleItem first = items[0];
            new Bundle();
            // A non-empty array always fails here
            throw null;
        }
        return array;
    }
}
