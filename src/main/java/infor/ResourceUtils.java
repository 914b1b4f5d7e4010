/*
 * Resource lookup helpers: finding the package that holds the Play services strings, fetching a
 * string by name with null on failure, and reading a color through AppUtils.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;

    public final class ResourceUtils {

    public static String getResourcePackage(final Context ctx) {
        final Resources r = ctx.getResources();
        String resourcePackage;
        try {
            // Looks up the package that owns this Play services string; if it is not found, the
            // app's own package name is used instead.
            resourcePackage = r.getResourcePackageName(PlayServicesStrings.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {

            resourcePackage = ctx.getPackageName();
        }
        return resourcePackage;
    }

    public static final String getStringByName(String str, Resources resources, String str2) {
        // getIdentifier returns 0 when package str2 has no string named str; both that case and a
        // NotFoundException on load give null.
        int identifier = resources.getIdentifier(str, "string", str2);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** A colour resource of the app (as AppUtils.getColorFromRes). */
    public static int getColor(int colorResId) {
        return AppUtils.getColorFromRes(colorResId);
    }
}
