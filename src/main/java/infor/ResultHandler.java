/*
 * Handles one of three dialog results, chosen by the int given at construction. Kinds 0 and 1 take
 * a Boolean and show the camera or storage permission redirect dialog with matching texts and
 * callback. Any other kind takes a Uri, starts a BitmapSaverThread writing the picture into the
 * dialog's file, and then dismisses the dialog.
 */
package infor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ResultHandler implements Callback2 {
    /**
     * 0 selects camera permission, 1 storage permission, and any other value the picture path.
     */
    public final int kind;
    public final CameraAvatarPickerDialog dialog;

    public ResultHandler(CameraAvatarPickerDialog cameraAvatarPickerDialog, int i) {
        kind = i;
        dialog = cameraAvatarPickerDialog;
    }

    @Override // infor.Callback2
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                CameraAvatarPickerDialog cameraAvatarPickerDialog = this.dialog;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i = CameraAvatarPickerDialog.DEFAULT_ZERO;
                // Fails with NullPointerException here rather than later inside the dialog call.
                Objects.requireNonNull(cameraAvatarPickerDialog);
                // The Boolean is passed on unchanged; the callback wraps the same dialog.
                cameraAvatarPickerDialog.showSettingsRedirectDialog(booleanValue, "android.permission.CAMERA", StringResource.cui_user_details_camera_permission_title, StringResource.cui_user_details_camera_permission_message_after_do_not_ask, new PermissionCallback(cameraAvatarPickerDialog));
                return;
            case 1:
                CameraAvatarPickerDialog cameraAvatarPickerDialog2 = this.dialog;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i2 = CameraAvatarPickerDialog.DEFAULT_ZERO;
                Objects.requireNonNull(cameraAvatarPickerDialog2);
                cameraAvatarPickerDialog2.showSettingsRedirectDialog(booleanValue2, "android.permission.READ_EXTERNAL_STORAGE", StringResource.cui_user_details_storage_permission_title, StringResource.cui_user_details_storage_permission_message_after_do_not_ask, new PickImageAction2(cameraAvatarPickerDialog2));
                return;
            default:
                CameraAvatarPickerDialog cameraAvatarPickerDialog3 = this.dialog;
                Uri uri = (Uri) obj;
                int i3 = CameraAvatarPickerDialog.DEFAULT_ZERO;
                Context context = cameraAvatarPickerDialog3.getContext();
                // getContext() may return null, so the application context is resolved only when
                // one exists.
                Context applicationContext = context == null ? null : context.getApplicationContext();
                // A null Uri or context skips saving, but the dialog is still dismissed below.
                if (!(uri == null || applicationContext == null)) {
                    UserDetailsConfiguration userDetailsConfiguration = cameraAvatarPickerDialog3.cameraConfiguration;
                    if (userDetailsConfiguration != null) {
                        File file = cameraAvatarPickerDialog3.fileForSavingPicture;
                        if (file != null) {
                            // Saving runs on its own thread, so this callback returns without
                            // waiting for the file write.
                            new BitmapSaverThread(userDetailsConfiguration, applicationContext, uri, file).start();
                        } else {
                            // Throws because the file was never set; the following throw is never
                            // reached and only ends the branch for the compiler.
                            Intrinsics.throwUninitializedProperty("fileForSavingPicture");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedProperty("cameraConfiguration");
                        throw null;
                    }
                }
                // Reached after a save is started or skipped, but not after either
                // uninitialized-property throw.
                cameraAvatarPickerDialog3.dismiss();
                return;
        }
    }
}
