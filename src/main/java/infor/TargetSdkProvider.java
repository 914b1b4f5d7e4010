package infor;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Identifier provider for the target SDK version declared in the manifest.
 */
public final class TargetSdkProvider implements IdentifierComponent.IdentifierProvider {

    public static final TargetSdkProvider INSTANCE = new TargetSdkProvider();

    @Override
    public String getTargetSdk(Object o) {
        // The argument must be a Context; any other type throws ClassCastException.
        ApplicationInfo info = ((Context) o).getApplicationInfo();
        // Returns an empty string when there is no application info.
        return info == null ? "" : String.valueOf(info.targetSdkVersion);
    }

}
