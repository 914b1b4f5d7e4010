package infor;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;

/**
 * What the barcode scanner needs from the screen that asks for the camera permission: its context,
 * its result registry, and the permission requests.
 */
public interface PermissionSource {
    Context getContext();

    /** Whether the permission should be explained first (false once it was denied for good). */
    boolean hasFeature(String feature);

    void startActivity(Intent intent);

    ActivityResultCaller getRegistry();

    void requestPermissions(String[] permissions, int requestCode);
}
