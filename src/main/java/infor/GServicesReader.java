/*
 * Reads string settings from the GServices content provider through one process-wide instance. On
 * its first call, getInstance builds that instance under a class lock and then keeps it. If the
 * read permission check returns 0, meaning granted, the reader keeps the context and registers a
 * change observer on the provider URI; otherwise it has no context. readGServices returns null
 * from a reader without a context. Otherwise it runs the lookup through BlockingCalls and turns
 * IllegalStateException or SecurityException into null.
 */
package infor;

import android.content.Context;
import android.database.ContentObserver;

import androidx.core.content.PermissionChecker;

import javax.annotation.Nullable;

public final class GServicesReader {
    public static GServicesReader instance;
    @Nullable
    public final Context context;
    @Nullable
    public final ContentObserver observer;

    public GServicesReader(Context context) {
        this.context = context;
        ChangeCounterObserver changeCounterObserver = new ChangeCounterObserver();
        this.observer = changeCounterObserver;
        // Passing true also reports changes under URIs that descend from this one.
        context.getContentResolver().registerContentObserver(GServicesContract.contentUri, true, changeCounterObserver);
    }

    public GServicesReader() {
        this.context = null;
        this.observer = null;
    }

    public static GServicesReader getInstance(Context context) {
        synchronized (GServicesReader.class) {
            if (instance == null) {
                instance = PermissionChecker.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0 ? new GServicesReader(context) : new GServicesReader();
            }
            return instance;
        }
    }

    public final String readGServices(String key) {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        try {
            return (String) BlockingCalls.executeBlocking(new DataHolder2(this, key));
        } catch (IllegalStateException | SecurityException e) {
            String keyText = String.valueOf(key);
            if (keyText.length() != 0) {
                "Unable to read GServices for: ".concat(keyText);
                return null;
            }
            return null;
        }
    }
}
