/*
 * Reads the target SDK version from a Context's ApplicationInfo and returns it as a decimal
 * string.
 */
package infor;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Identifier provider for the target SDK version declared in the manifest.
 */
public final class TargetSdkProvider implements LibraryVersionComponent.VersionExtractor {

    public static final TargetSdkProvider INSTANCE = new TargetSdkProvider();

    @Override
    public String extract(Object o) {
        // The argument must be a Context; anything else fails the cast with a ClassCastException.
        ApplicationInfo info = ((Context) o).getApplicationInfo();
        return info == null ? "" : String.valueOf(info.targetSdkVersion);
    }

}
