package infor;

import android.net.Uri;

/** The content URI under which a package's configuration flags are published. */
public final class PackageNameHelper {
    private PackageNameHelper() {
    }

    public static Uri forPackage(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
