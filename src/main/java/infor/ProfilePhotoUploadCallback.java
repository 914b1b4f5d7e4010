package infor;

import java.io.File;

import kotlin.Unit;

/**
 * Result of sending a profile photo: reported to the caller's callback like the service's other
 * calls (true on success, false with the message on error, null with code 3 when cancelled). The
 * temporary PNG is deleted once the request is over.
 */
public final class ProfilePhotoUploadCallback implements TaskCallback<Object> {
    public final File tempPngFile;
    public final Transformer3<? super ApiResult<Boolean>, Unit> callback;
    public final UserProfileService service;

    public ProfilePhotoUploadCallback(File tempPngFile, Transformer3<? super ApiResult<Boolean>, Unit> callback, UserProfileService service) {
        this.tempPngFile = tempPngFile;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public void onSuccess(Object result) {
        tempPngFile.delete();
        if (callback != null) {
            callback.apply(new ApiResult<Boolean>(true, null));
        }
    }

    @Override
    public void onCancelled() {
        tempPngFile.delete();
        if (callback != null) {
            callback.apply(new ApiResult<Boolean>(null, null, 3));
        }
    }

    @Override
    public void onError(ApiError err) {
        tempPngFile.delete();
        if (callback != null) {
            callback.apply(new ApiResult<Boolean>(false, (err != null) ? err.getMessageText() : null));
        }
    }
}
