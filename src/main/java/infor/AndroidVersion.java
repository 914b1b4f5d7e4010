package infor;

import android.os.Build;

public class AndroidVersion {
    /**
     * True on API 31 or later, or on an earlier build whose codename sorts at or after "S".
     */
    public static boolean isAtLeastS() {
        int i = Build.VERSION.SDK_INT;
        if (i < 31) {
            String str = Build.VERSION.CODENAME;
            // Pre-release builds report their codename instead of "REL"
            if ("REL".equals(str) || str.compareTo("S") < 0) {
                return false;
            }
        }
        return true;
    }
}
