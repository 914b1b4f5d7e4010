/*
 * Declares NO_POSITION as 0 and builds a SparseArray when the class loads.
 */
package infor;

import android.util.SparseArray;

public class SparseDefaults {
    public static final int NO_POSITION = 0;
    
    static {
        new SparseArray();
    }
}
