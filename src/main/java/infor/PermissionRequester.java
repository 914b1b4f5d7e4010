package infor;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Checks permission names before handing the request to the activity.
 */
public class PermissionRequester extends androidx.core.content.ContextCompat {

    /**
     * Implemented by activities that want to be told the request code before permissions are requested.
     */
    public interface RequestCodeValidator {
        void validateRequestCode(int requestCode);
    }

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Requests the given permissions; null or empty permission names are rejected.
     */
    public static void requestPermissionsCompat(
            Activity permissionRequester,
            String[] permissions,
            int requestCode) {

        // Every entry is checked first, so one null or empty name aborts the whole request. A null
        // array throws before any check.
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissions)
                        + " must not contain null or empty values");
            }
        }
        // The validator sees the request code before the system request is made.
        if (permissionRequester instanceof RequestCodeValidator) {
            ((RequestCodeValidator)permissionRequester).validateRequestCode(requestCode);
        }
        permissionRequester.requestPermissions(permissions, requestCode);
    }
}
