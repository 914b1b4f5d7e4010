/*
 * Lazy process-wide holder for a single PackageHelper. get builds it on the first call from the
 * application context, falling back to the given context when that is null, and returns the same
 * helper afterwards.
 */
package infor;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public class SharedStore {
    public static SharedStore INSTANCE;
    public PackageHelper helper = null;

    static {
        SharedStore sharedStore = new SharedStore();
        INSTANCE = sharedStore;
    }

    @RecentlyNonNull
    public static PackageHelper get(@RecentlyNonNull Context context) {
        PackageHelper packageHelper;
        // Locking on INSTANCE means concurrent first calls create only one helper. Later callers
        // get that helper whatever context they pass.
        synchronized (INSTANCE) {
            if (INSTANCE.helper == null) {
                INSTANCE.helper = new PackageHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            packageHelper = INSTANCE.helper;
        }
        return packageHelper;
    }
}
