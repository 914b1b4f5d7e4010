/*
 * Hands a camera picture back to a waiting thread. onPictureTaken wraps the bytes and the
 * orientation fixed at construction into a PictureData, stores it in the shared reference, and
 * only then counts down the latch.
 */
package infor;

/**
 * Picture callback that stores the taken picture together with its orientation and releases
 * the waiting latch.
 */
public final class CameraPictureCallback implements android.hardware.Camera.PictureCallback {

    public final java.util.concurrent.atomic.AtomicReference<PictureData> resultRef;
    public final int orientation;
    public final java.util.concurrent.CountDownLatch latch;

    public CameraPictureCallback(final java.util.concurrent.atomic.AtomicReference<PictureData> resultRef, final int orientation, final java.util.concurrent.CountDownLatch latch) {
        this.resultRef = resultRef;
        this.orientation = orientation;
        this.latch = latch;
    }

    @Override
    public final void onPictureTaken(final byte[] data, final android.hardware.Camera camera) {
        this.resultRef.set(new PictureData(data, this.orientation));
        // Counting down after the set means a thread woken by the latch reads this picture, not an
        // earlier value of the reference.
        this.latch.countDown();
    }
}
