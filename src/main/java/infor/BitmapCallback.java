package infor;

import android.graphics.Bitmap;

/**
 * Callback that receives a loaded bitmap.
 */
public interface BitmapCallback extends TaskCallback<Bitmap> {
    /**
     * Narrows onSuccess so implementers receive the Bitmap directly.
     */
    void onSuccess(Bitmap bitmap);
}
