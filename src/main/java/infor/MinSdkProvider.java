/*
 * Reports minSdkVersion from the application info of the given Context as a decimal string, or an
 * empty string when that info is null.
 */
package infor;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class MinSdkProvider implements LibraryVersionComponent.VersionExtractor {
    public static final MinSdkProvider INSTANCE = new MinSdkProvider();

    @Override
    public String extract(Object obj) {
        // The argument must be a Context; any other object fails the cast with a
        // ClassCastException.
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        String str = "";
        if (applicationInfo != null) {
            str = String.valueOf(applicationInfo.minSdkVersion);
        }
        return str;
    }
}
