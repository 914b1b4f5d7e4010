package com.branerix.android.commonui.userdetails;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Intrinsics;
import infor.LiveCookie;
import infor.UserDetailsConsumer;

/**
 * State of the avatar camera screen: the capture mode, the picture taken, whether the user kept it,
 * and readyState, true once a kept picture can be saved.
 */
public final class UserDetailsViewModel extends AndroidViewModel {
    public final LiveCookie<CaptureMode> mode = new LiveCookie<>();
    public final LiveCookie<Boolean> pictureLoaded = new LiveCookie<>();
    public final LiveCookie<Bitmap> picture = new LiveCookie<>();
    /** The number of lenses the user can switch between. */
    public int photoIndex;
    public final MediatorLiveData<Boolean> readyState = new MediatorLiveData<>();

    public enum CaptureMode {
        CAMERA_MODE,
        TAKING_PICTURE,
        PICTURE_LOADED
    }

    public UserDetailsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // mode and pictureLoaded get initial values before the sources are added. picture gets
        // none.
        this.mode.setValue(CaptureMode.CAMERA_MODE);
        this.pictureLoaded.setValue(Boolean.FALSE);
        this.readyState.addSource(this.mode, new UserDetailsConsumer(this, 0));
        this.readyState.addSource(this.pictureLoaded, new UserDetailsConsumer(this, 1));
        this.readyState.addSource(this.picture, new UserDetailsConsumer(this, 2));
    }

    /** Ready only once a picture is loaded, flagged and present. */
    public final void updateReadyState(CaptureMode captureMode, Boolean bool, Bitmap bitmap) {
        boolean z = true;
        // A null flag counts as not ready, since only Boolean.TRUE passes.
        if (captureMode != CaptureMode.PICTURE_LOADED || !Intrinsics.areEqual(bool, Boolean.TRUE) || bitmap == null) {
            z = false;
        }
        this.readyState.setValue(Boolean.valueOf(z));
    }

    /**
     * This returns to camera mode and frees the captured bitmap. A bitmap read from picture before
     * this call is recycled and must not be drawn.
     */
    public final void resetCapture() {
        this.pictureLoaded.setValue(Boolean.FALSE);
        this.mode.setValue(CaptureMode.CAMERA_MODE);
        // The old bitmap is taken first and recycled only after picture is cleared. That way
        // observers are never handed a recycled bitmap.
        Bitmap bitmap = this.picture.getValue();
        this.picture.setValue(null);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
