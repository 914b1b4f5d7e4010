/*
 * Reads the google_app_id string resource in two ways, and finds the value paired with a key in
 * two parallel arrays.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Objects;

public final class ya3 {

    @Deprecated
    public static String a(Context context, String namespace) {
        int stringResourceId;
        try {
            Objects.requireNonNull(context, "null reference");
            Resources resources = context.getResources();
            String name = "google_app_id";
            try {
                // The package name comes from the package that owns the referenced resource; if
                // that lookup fails, the id becomes 0 and the method returns null.
                stringResourceId = resources.getIdentifier(name, "string", resources.getResourcePackageName(um1.common_google_play_services_unknown_issue));
            } catch (Resources.NotFoundException e) {
                stringResourceId = 0;
            }
            if (stringResourceId == 0) {
                return null;
            }
            // getString can also throw NotFoundException, which the outer catch turns into null.
            return resources.getString(stringResourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static String b(Context context, String namespace, String packageName) {
        Objects.requireNonNull(context, "null reference");
        // A null or empty package name is replaced through c23.a before the lookup.
        if (TextUtils.isEmpty(packageName)) {
            packageName = c23.a(context);
        }
        return c23.b("google_app_id", context.getResources(), packageName);
    }

    public static String c(String option, String[] set1, String[] set2) {
        // Only pairs up to the shorter array's length are checked, and the first match wins; a
        // null option matches only a null key. Example: option x with keys {a, x} and values {1,
        // 2} returns 2.
        int size = Math.min(set1.length, set2.length);
        for (int i = 0; i < size; i++) {
            String key = set1[i];
            String value = set2[i];
            if (option == null && key == null) {
                return value;
            }
            if (option != null && option.equals(key)) {
                return value;
            }
        }
        return null;
    }
}
