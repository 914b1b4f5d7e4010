/*
 * Captures views into scaled bitmaps and stores them as PNG files, encrypted on every path that
 * passes true to saveBitmap, under the app's files and cache directories, then reads them back.
 * Content thumbnails live in thumbnails2/<collection>/<connection>/<name>. saveContentThumbnail
 * crops, writes and caches them, and ThumbnailWorker drains pendingQueue on a background thread,
 * answering each request from BitmapCache or by decrypting the file and posting the result through
 * AppUtils.runOnUiThread. Widget thumbnails live in widget_cache2/<onlineItemId>;
 * saveWidgetThumbnails writes them after GPUImage filtering, and loadWidgetThumbnail reads them
 * through decodeSampled. pendingQueue and worker are shared state guarded by queueLock.
 */
package infor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.security.EncryptionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import javax.crypto.CipherInputStream;

public final class ScreenshotStore {
    /**
     * Passed to every PNG compress call here; PNG output is lossless, so Android ignores this
     * quality value for that format.
     */
    private static final int TARGET_QUALITY = 80;

    /**
     * Set to null by the worker itself, inside queueLock, once it finds the queue empty; reading
     * it under the same lock shows whether a worker is still draining the queue.
     */
    public static ThumbnailWorker worker;
    public final static ScreenshotStore INSTANCE = new ScreenshotStore();
    public static final Object queueLock = new Object();
    /**
     * Shared between producers and ThumbnailWorker; every poll here happens inside queueLock, and
     * additions need the same lock.
     */
    public static final LinkedList<PendingRequest> pendingQueue = new LinkedList<PendingRequest>();

    /**
     * Evaluated when the class is first loaded, so ApplicationState.appContext must already be set
     * by then or class initialisation fails.
     */
    public static final File thumbnailsDir = new File (ApplicationState.appContext.getFilesDir(),
            "thumbnails2");

    /**
     * The mkdirs result is ignored, so the returned directory may not exist if creation failed;
     * null comes back only when an exception is thrown. The collection id is used as given, with
     * no parent-directory check.
     */
    public File getThumbnailCollectionDir(String thumbnailCollectionId) {
        try {
            File collectionDir = new File(thumbnailsDir, thumbnailCollectionId);
            // create the collection dir if it does not exist yet
            collectionDir.mkdirs();
            return collectionDir;
        } catch (Exception ignored) {
            // a SecurityException may be thrown when access to the storage is not permitted
            return null;
        }
    }

    // deletes the item's thumbnail on a background thread
    public static void queueThumbnailLoad(CollectionItem collectionItem, String thumbnailCollectionId) {
        // Starts one new thread per call, with no use of pendingQueue or worker.
        new Thread(new ThumbnailDeleteTask(thumbnailCollectionId, collectionItem)).start();
    }

    // a queued thumbnail request together with the callback that receives the bitmap
    public static final class PendingRequest {

        /**
         * A null request makes the worker skip the entry without invoking the callback.
         */
        public CollectionItem request;
        public Callback<Bitmap> callback;

        public PendingRequest(CollectionItem request, Callback<Bitmap> callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    /**
     * Consumer loop for pendingQueue: it runs until the queue is empty, then clears
     * ScreenshotStore.worker and exits.
     */
    public static final class ThumbnailWorker extends Thread {

        public static final int PRIORITY_NONE = android.os.Process.THREAD_PRIORITY_DEFAULT;

        @Override
        public void run() {

            // Background priority keeps file reading and decoding from competing with the UI
            // thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            // The collection directory is resolved once per run, so a change to
            // thumbnailCollectionId while the worker runs only affects the next worker.
            File collectionDir = ScreenshotStore.INSTANCE.getThumbnailCollectionDir(
                    SessionManager.getInstance().dashboardState.appPreferences.data.thumbnailCollectionId);


            while(true) {
                PendingRequest pend;
                // Clearing worker in the same critical section that sees the empty queue means a
                // producer holding queueLock never sees a live worker that is about to exit
                // without taking its new request.
                synchronized (queueLock) {
                    pend = pendingQueue.pollFirst();
                    if (pend == null) {
                        // finished
                        ScreenshotStore.worker = null;
                        break;
                    }
                }

                Callback<Bitmap> callback = pend.callback;
                CollectionItem request = pend.request;

                if (request == null) {
                    continue;
                }

                // Looks in cache slot 2 under the item's cache key, the same slot and key
                // saveContentThumbnail fills, so a freshly saved thumbnail is served without disk
                // access.
                Bitmap cachedThumbnail = BitmapCache.getInstance().getBitmap(2, request.getCacheKey());

                if (cachedThumbnail != null) {
                    // Each outcome posts CallbackDelivery with its own code: 0 for a cache hit, 1
                    // for a decoded file, 2 for an IOException and 3 when no file exists.
                    AppUtils.runOnUiThread(new CallbackDelivery(callback, cachedThumbnail, 0));
                    continue;
                }

                // Returns null for a null effective name or for names that escape their directory,
                // which leads to the code 3 delivery below.
                File file = ScreenshotStore.INSTANCE.getNestedFile(collectionDir,
                        request.identifier.connectionUniqueName, request.identifier.getEffectiveName());

                if (file != null && file.exists()) {
                    ByteArrayOutputStream dataStream = null;
                    CipherInputStream inputStream = null;
                    try {
                        // The encrypted file length is only an initial capacity; the stream grows
                        // if the decrypted data is longer.
                        dataStream = new ByteArrayOutputStream((int) file.length());

                        inputStream = EncryptionUtils.openEncryptedInput(file);

                        int c;
                        // Reads the whole decrypted file into memory, because the bytes are
                        // decoded twice below: once for bounds and once for pixels.
                        byte[] buffer = new byte[128 * 1024];
                        while ((c = inputStream.read(buffer)) != -1) {
                            dataStream.write(buffer, 0, c);
                        }

                        // decode, reusing a cached bitmap where possible
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // The bounds-only pass fills outWidth and outHeight in opts without
                        // allocating pixels, so applyReusableBitmap can pick a bitmap of matching
                        // size.
                        opts.inJustDecodeBounds = true;
                        final byte[] bytes = dataStream.toByteArray();
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                        opts.inJustDecodeBounds = false;

                        Bitmap decoded;
                        try {
                            // Any IllegalArgumentException, whether from applying a reusable
                            // bitmap or from decoding into it, falls back to a plain decode.
                            BitmapCache.getInstance().applyReusableBitmap(opts);

                            decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                                    opts);
                        } catch (IllegalArgumentException e) {
                            // failed to apply reusable bitmap, so just do the default decodeByteArray
                            decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }

                        // Caches the decoded bitmap so the next request for this key is answered
                        // from memory (code 0).
                        BitmapCache.getInstance().putBitmap(2, request.getCacheKey(), decoded);

                        AppUtils.runOnUiThread(new CallbackDelivery(callback, decoded, 1));
                    } catch (IOException e) {
                        // Read or decryption failures are sent to the callback together with the
                        // exception. Decoding problems that don't throw IOException are not caught
                        // here.
                        AppUtils.runOnUiThread(new CallbackDelivery(callback, e, 2));
                    } finally {
                        closeQuietly(inputStream);
                        closeQuietly(dataStream);
                    }
                } else {
                    AppUtils.runOnUiThread(new CallbackDelivery(callback, null, 3));
                }
            }
        }

    }

    /**
     * Builds parent/part1/part2 and returns null when either name adds more than one path level.
     * For example, part1 "a/b" gives a parent of parent/a, not parent, so null comes back. The
     * check compares File objects, that is, abstract path strings, not canonical paths.
     */
    public File getNestedFile(File parent, String part1, String part2) {
        if (part2 == null) {
            return null;
        }

        File nested = new File(parent, part1);

        // protect against connection names like "../"
        if (!Objects.equals(nested.getParentFile(), parent)) {
            return null;
        }

        File screenshotFile = new File(nested, part2);
        // protect against filenames like "../.."
        if (!Objects.equals(screenshotFile.getParentFile(), nested)) {
            return null;
        }

        return screenshotFile;
    }

    /**
     * decodeSampled calls open twice, once per decode pass, so each call must return a new stream
     * positioned at the start.
     */
    public interface StreamSource {

        InputStream open() throws IOException;
    }

    /**
     * Returns null for a detached view and also when either bitmap size is not positive. Otherwise
     * it draws the view onto a fresh ARGB_8888 bitmap after scaling the canvas.
     */
    public static Bitmap captureScaled(final View bitmapArea, double scaleX, double scaleY,
                                        int bitmapWidth, int bitmapHeight, int backgroundColor) {
        if (!bitmapArea.isAttachedToWindow()) {
            return null;
        }

        Bitmap result = null;
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            Canvas wallCanvas = new Canvas(result);
            wallCanvas.scale((float) scaleX, (float) scaleY);

            // Filling the background before drawing the view gives transparent parts of the view
            // this colour instead of leaving them transparent.
            wallCanvas.drawColor(backgroundColor);

            bitmapArea.draw(wallCanvas);
        }

        return result;
    }

    public static Bitmap captureScaledBy(final View bitmapArea, double scale, int backgroundColor) {
        int w = bitmapArea.getWidth();
        int h = bitmapArea.getHeight();

        // Floor rounding keeps the bitmap within the scaled view; for example, a 1080x1920 view at
        // scale 0.25 gives a 270x480 bitmap.
        int scaledW = (int) Math.floor(w * scale);
        int scaledH = (int) Math.floor(h * scale);

        return captureScaled(bitmapArea, scale, scale, scaledW, scaledH, backgroundColor);
    }

    public static File getCacheDir() {
        return ApplicationState.appContext.getCacheDir();
    }

    public static File getWidgetCacheDir() {
        return new File(getCacheDir(), "widget_cache2");
    }

    /**
     * Cache slot 5 is consulted and filled only when key is non-null. On IllegalArgumentException
     * the bytes are decoded again with default options, and that result is not cached.
     */
    public static Bitmap decodeCachedBitmap(Long key, byte[] imageBytes) {
        if (imageBytes == null) {
            return null;
        }

        try {
            BitmapCache bitmapCache = BitmapCache.getInstance();
            Bitmap result = null;
            if (key != null) {
                result = bitmapCache.getBitmap(5, key.toString());
            }
            if (result == null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The bounds pass fills opts with the image size before applyReusableBitmap sees
                // the options.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);
                opts.inJustDecodeBounds = false;

                bitmapCache.applyReusableBitmap(opts);

                result = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);

                if (key != null) {
                    bitmapCache.putBitmap(5, key.toString(), result);
                }
            }
            return result;
        } catch (IllegalArgumentException ignored) {
            // failed to apply reusable bitmap, so just do the default decodeByteArray
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }
    }

    /**
     * Picks the smaller of the two ratios so the whole view fits inside an icon_size square while
     * keeping its aspect ratio. For example, with icon_size 96 and a 480x240 view, ratioX is 0.2
     * and ratioY is 0.4, so the bitmap is 96x48. A zero-sized view makes the ratios infinite.
     */
    public static Bitmap captureIconBitmap(final View bitmapArea, int backgroundColor) {

        float ratioX = AppUtils.getDimensionPixelSize(R.dimen.icon_size) / (
                (float) bitmapArea.getWidth());

        float ratioY = AppUtils.getDimensionPixelSize(R.dimen.icon_size) / (
                (float) bitmapArea.getHeight());

        float ratio;
        if (ratioX < ratioY) {
            ratio = ratioX;
        } else {
            ratio = ratioY;
        }

        int scaledW = (int) (bitmapArea.getWidth() * ratio);
        int scaledH = (int) (bitmapArea.getHeight() * ratio);

        // The scale is recomputed from the truncated integer sizes so the drawing matches the
        // bitmap exactly, with no partial row or column left unpainted.
        return captureScaled(bitmapArea, scaledW / ((double) bitmapArea.getWidth()),
                scaledH / ((double) bitmapArea.getHeight()), scaledW, scaledH, backgroundColor);
    }

    /**
     * Synchronized on the class, so concurrent saves run one at a time. A null bitmap writes
     * nothing. Any exception is swallowed, so callers get no signal that a write failed.
     */
    public static synchronized void saveBitmap(Bitmap bitmap, File destinationFile, boolean encrypt) {
        if (bitmap == null) {
            return;
        }

        FilterOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(destinationFile));
            if (encrypt) {
                // Wraps the buffered file stream, so compressed bytes pass through the encrypting
                // stream before they are buffered and written. Readers must use
                // EncryptionUtils.openEncryptedInput.
                stream = EncryptionUtils.wrapEncryptedOutput(stream);
            }
            bitmap.compress(
                    Bitmap.CompressFormat.PNG, TARGET_QUALITY,
                    stream);
        } catch (Exception e) {
            // do nothing, just resume below to close the stream
        } finally {
            // Only the outermost stream is closed here.
            closeQuietly(stream);
        }
    }

    /**
     * Null in gives null out. Otherwise it returns the PNG-encoded bytes that decodeCachedBitmap
     * can decode.
     */
    public static byte[] toPngBytes(Bitmap decoded) {
        if (decoded == null) {
            return null;
        }

        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        decoded.compress(Bitmap.CompressFormat.PNG, TARGET_QUALITY,
                byteOutputStream);

        byte[] imageBytes = byteOutputStream.toByteArray();
        return imageBytes;
    }

    /**
     * Captures at full view size with no background fill, so transparent areas stay transparent.
     * Returns null when the view is detached or has zero width or height.
     */
    public static Bitmap captureViewBitmap(View viewToCapture) {
        Bitmap bitmap = null;
        if (viewToCapture.isAttachedToWindow()) {

            if (viewToCapture.getWidth() > 0 && viewToCapture.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(viewToCapture.getWidth(),
                        viewToCapture.getHeight(), Bitmap.Config.ARGB_8888);

                // Now capture the view bitmap
                Canvas sharingCanvas = new Canvas(bitmap);
                viewToCapture.draw(sharingCanvas);
            }
        }
        return bitmap;
    }

    /**
     * Crops a centred square-ratio region when the bitmap is larger than the large list icon size
     * in either direction, then writes it encrypted, caches it under the item's key and broadcasts
     * the uid. A null effective name or a rejected path returns early, before anything is written.
     */
    public static void saveContentThumbnail(Bitmap bitmap, ContentType contentType,
                                             UniqueItemIdentifier uid) {
        String effectiveName = uid.getEffectiveName();
        if (effectiveName == null) {
            return;
        }

        File collectionDir = INSTANCE.getThumbnailCollectionDir(
                SessionManager.getInstance().dashboardState.appPreferences.data.thumbnailCollectionId);
        File destination = INSTANCE.getNestedFile(collectionDir, uid.connectionUniqueName,
                effectiveName);
        if (destination == null) {
            return;
        }
        File connectionDir = destination.getParentFile();

        // isDirectory is checked first because mkdirs returns false when the directory already
        // exists.
        if (!connectionDir.isDirectory() && !connectionDir.mkdirs()) {
            return;
        }

        // Throws NullPointerException for a null contentType; this happens after the connection
        // directory may already have been created.
        Objects.requireNonNull(contentType);
        CollectionItem item = new CollectionItem(uid, contentType);

        Bitmap croppedBitmap;
        Point conditionedSize = new Point(
                AppUtils.getDimensionPixelSize(R.dimen.cui_menu_icon_size_large_list),
                AppUtils.getDimensionPixelSize(R.dimen.cui_menu_icon_size_large_list));

        // A null bitmap throws NullPointerException here.
        Point bmpSize = new Point(bitmap.getWidth(), bitmap.getHeight());
        if (bmpSize.x > conditionedSize.x || bmpSize.y > conditionedSize.y) {
            // With a 100x100 target and a 400x200 bitmap, fitSize gives 200x200 and x is 100. Both
            // sides exceed the target, so the scale factors are 0.25 and 0.5, and the larger one,
            // 0.5, turns the 200x200 crop into 100x100. With a 150x80 bitmap only the width
            // exceeds the target, so an 80x80 centre crop is taken with no scaling.
            PointF fitSize = INSTANCE.fitSize(bmpSize, conditionedSize);
            int x = MapUtils2.roundToInt((bmpSize.x - fitSize.x) / 2f);
            int y = MapUtils2.roundToInt((bmpSize.y - fitSize.y) / 2f);
            int width = MapUtils2.roundToInt(fitSize.x);
            int height = MapUtils2.roundToInt(fitSize.y);

            // check whether or not a scale is necessary
            Matrix transform = null;
            if (bmpSize.x > conditionedSize.x && bmpSize.y > conditionedSize.y) {
                float scaleX = ((float) conditionedSize.x) / bmpSize.x;
                float scaleY = ((float) conditionedSize.y) / bmpSize.y;
                transform = new Matrix();

                // Using the larger factor keeps the result at least as large as the target on both
                // axes.
                float max = Math.max(scaleX, scaleY);
                transform.postScale(max, max);
            }

            croppedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height,
                    transform, true);
        } else {
            croppedBitmap = bitmap;
        }

        // Saving before caching and broadcasting means listeners notified below can already read
        // the file.
        saveBitmap(croppedBitmap, destination, true);

        // Slot 2 and item.getCacheKey() match what ThumbnailWorker looks up, so a pending or later
        // request gets this bitmap from memory.
        BitmapCache.getInstance().putBitmap(2, item.getCacheKey(),
                croppedBitmap);

        Intent intent = new Intent("Content thumbnail saved");
        intent.putExtra("Content thumbnail ID extra", (Serializable) uid);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ApplicationState.appContext).sendBroadcast(intent);
    }

    /**
     * Decodes bitmapFile, filters and crops it, applies highlightFilter and writes the result
     * encrypted to the path getWidgetDir returns, which is used here as a single file. The source
     * file is deleted in the finally block whatever the outcome, including when decoding yields
     * null.
     */
    public static void importBitmap(File bitmapFile, String onlineItemId,
                             jp.co.cyberagent.android.gpuimage.GPUImage filter, jp.co.cyberagent.android.gpuimage.GPUImage highlightFilter) throws FileNotFoundException {

        File screenshotDestFile = INSTANCE.getWidgetDir(onlineItemId);
        if (screenshotDestFile == null) {
            return;
        }

        // Removes any previous file first, so a failed decode below leaves no stale thumbnail at
        // this path.
        if (screenshotDestFile.exists()) {
            screenshotDestFile.delete();
        }

        File parentFile = screenshotDestFile.getParentFile();
        if (parentFile == null || (!parentFile.isDirectory() && !parentFile.mkdirs())) {
            return;
        }

        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(bitmapFile));

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                // Closes the source stream early, before the slow filtering; the second close in
                // finally is harmless because closeQuietly tolerates it.
                closeQuietly(inputStream);

                Bitmap filtered = INSTANCE.applyAndCrop(filter, bitmap);
                // always apply the highlight filter, even if no effect filter chosen
                Bitmap highlighted = highlightFilter.getBitmapWithFilterApplied(filtered);
                // The highlight filter returns a new bitmap, so the intermediate one can be
                // recycled right away.
                filtered.recycle();

                saveBitmap(highlighted, screenshotDestFile, true);

                highlighted.recycle();
            }
        } finally {
            closeQuietly(inputStream);
            bitmapFile.delete();
        }
    }

    /**
     * With no filter the input comes back unchanged. Otherwise it filters, recycles the input and
     * trims a margin of ceil(4 * densityScale) pixels from each side of any dimension longer than
     * twice that margin. For example, at densityScale 2 the margin is 8, so a 100x12 bitmap
     * becomes 84x12 starting at x = 8. Callers must not use the input bitmap after a non-null
     * filter.
     */
    public Bitmap applyAndCrop(jp.co.cyberagent.android.gpuimage.GPUImage filter, Bitmap decode) {
        Bitmap result = decode;
        if (filter != null) {
            result = filter.getBitmapWithFilterApplied(decode);

            decode.recycle();

            int m = (int) Math.ceil(AppUtils.densityScale * 4);
            boolean adjustW = result.getWidth() - m * 2 > 0;
            boolean adjustH = result.getHeight() - m * 2 > 0;
            if (adjustW || adjustH) {
                int newX = 0;
                int newW = result.getWidth();

                int newY = 0;
                int newH = result.getHeight();

                if (adjustW) {
                    newX = m;
                    newW = newW - m * 2;
                }
                if (adjustH) {
                    newY = m;
                    newH = newH - m * 2;
                }
                Bitmap croppedBitmap = Bitmap.createBitmap(result, newX, newY, newW, newH);
                result.recycle();
                result = croppedBitmap;
            }

        }
        return result;
    }

    /**
     * Returns the largest region with fitDestination's aspect ratio that fits inside size. For
     * example, for size 400x200 and destination 100x100 the source ratio 2 exceeds 1, so the
     * result is 200x200. A zero y in either point gives a division by zero.
     */
    public PointF fitSize(Point size, Point fitDestination) {
        float sourceRatio = ((float) size.x) / size.y;
        float targetRatio = ((float) fitDestination.x) / fitDestination.y;

        if (sourceRatio > targetRatio) {
            return new PointF(targetRatio * size.y, size.y);
        } else {
            return new PointF(size.x, size.x / targetRatio);
        }
    }

    /**
     * Returns true when a thumbnail file was decoded into widget.thumbnail and false when it
     * exists but fails to decode. When no file exists, it returns widget.collapsed, so a collapsed
     * widget counts as loaded with no thumbnail.
     */
    public static boolean loadWidgetThumbnail(String onlineItemId, final WidgetModel widget, jp.co.cyberagent.android.gpuimage.GPUImage filter,
                                              int maxMatrixDimension) {
        File widgetDir = INSTANCE.getWidgetDir(onlineItemId);
        File thumbnailFile = null;
        if (widgetDir != null) {
            thumbnailFile = new File(widgetDir, widget.widgetId);
            // protect against widget ids like "../"
            if (!Objects.equals(thumbnailFile.getParentFile(), widgetDir)) {
                thumbnailFile = null;
            }
        }
        final File widgetThumbnailFile = thumbnailFile;

        if (widgetThumbnailFile != null && widgetThumbnailFile.exists()) {
            // The sample size is maxMatrixDimension * 2; BitmapFactory rounds inSampleSize down to
            // a power of two and treats values below 1 as 1.
            Bitmap thumbnail = decodeSampled(new StreamSource() {

                @Override
                public InputStream open() throws IOException {
                    return EncryptionUtils.openEncryptedInput(widgetThumbnailFile);
                }
            }, maxMatrixDimension * 2);

            if (thumbnail == null) {
                return false;
            }

            widget.thumbnail = thumbnail;
            return true;
        }

        return widget.collapsed;
    }

    /**
     * Returns null when onlineItemId contains a path separator, because the result would then not
     * sit directly inside widget_cache2.
     */
    public File getWidgetDir(String onlineItemId) {
        File screenshotDir = getWidgetCacheDir();
        File widgetDir = new File(screenshotDir, onlineItemId);
        // protect against ids like "../"
        if (!Objects.equals(screenshotDir, widgetDir.getParentFile())) {
            return null;
        }
        return widgetDir;
    }

    /**
     * Deletes the directory's contents first, because File.delete fails on a non-empty directory.
     * Returns false for a rejected id, a missing directory or a failed delete.
     */
    public static boolean deleteThumbnails(String onlineItemId) {
        File widgetCacheDir = INSTANCE.getWidgetDir(onlineItemId);

        if (widgetCacheDir == null) {
            return false;
        }

        if (widgetCacheDir.isDirectory()) {
            AppUtils.deleteContents(widgetCacheDir);
        }
        if (widgetCacheDir.delete()) {
            return true;
        }

        return false;
    }

    /**
     * Opens the source twice: first for a bounds-only pass that fills decodeOptions with the image
     * size for applyReusableBitmap, then for the real sampled decode. Any IOException returns
     * null, and a null first stream also returns null.
     */
    public static Bitmap decodeSampled(StreamSource streamSource, int inSampleSize) {
        InputStream inputStream = null;

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        try {
            try {
                inputStream = streamSource.open();
                if (inputStream == null) {
                    return null;
                }
                BitmapFactory.decodeStream(inputStream, null, decodeOptions);
                closeQuietly(inputStream);

                // reopen the stream for the actual decode
                inputStream = streamSource.open();
                decodeOptions.inJustDecodeBounds = false;
                decodeOptions.inSampleSize = inSampleSize;
                BitmapCache.getInstance().applyReusableBitmap(decodeOptions);
                Bitmap decoded = BitmapFactory.decodeStream(inputStream, null, decodeOptions);

                return decoded;
            } catch (IllegalArgumentException e) {
                // fall back to decoding the current stream without a reusable bitmap
                BitmapFactory.Options decodeOptions2 = new BitmapFactory.Options();
                decodeOptions2.inSampleSize = inSampleSize;
                Bitmap decoded = BitmapFactory.decodeStream(inputStream, null, decodeOptions2);

                return decoded;
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Closes whichever stream is current, including the second one opened above.
            closeQuietly(inputStream);
        }
    }

    /**
     * Processes each widget's temporary screenshot: it decodes it, filters and highlights it, and
     * writes it encrypted as destinationDir/widgetId. Each temporary file that exists is deleted
     * afterwards. Entries are removed from the caller's map only when their file decoded, so
     * entries with missing or undecodable files stay in it.
     */
    public static void saveWidgetThumbnails(String onlineItemId, Map<WidgetModel, File> thumbnailsTempFiles,
                                            jp.co.cyberagent.android.gpuimage.GPUImage filter, jp.co.cyberagent.android.gpuimage.GPUImage highlightFilter)
            throws FileNotFoundException {
        File destinationDir = INSTANCE.getWidgetDir(onlineItemId);
        if (destinationDir == null) {
            return;
        }

        // mkdirs returns false when the directory already exists, so isDirectory then decides
        // whether to continue.
        if (!destinationDir.mkdirs() && !destinationDir.isDirectory()) {
            return;
        }

        Iterator<Map.Entry<WidgetModel, File>> iterator = thumbnailsTempFiles.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<WidgetModel, File> entry = iterator.next();

            WidgetModel widget = entry.getKey();
            File screenshotFile = entry.getValue();
            if (!screenshotFile.exists()) {
                continue;
            }

            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(screenshotFile));

                Bitmap decode = BitmapFactory.decodeStream(inputStream);

                if (decode != null) {
                    closeQuietly(inputStream);
                    // Removing through the iterator is what lets the map be changed during this
                    // loop without a ConcurrentModificationException.
                    iterator.remove();

                    // widgets marked to skip screenshots get no thumbnail
                    if (!widget.skipScreenshot) {
                        Bitmap filtered = INSTANCE.applyAndCrop(filter, decode);
                        Bitmap highlighted = highlightFilter.getBitmapWithFilterApplied(filtered);
                        filtered.recycle();

                        File destinationFile = new File(destinationDir, widget.widgetId);
                        // protect against widget ids like "../"
                        if (Objects.equals(destinationFile.getParentFile(), destinationDir)) {
                            saveBitmap(highlighted, destinationFile, true);
                        }

                        highlighted.recycle();
                    }
                }
            } finally {
                closeQuietly(inputStream);
                screenshotFile.delete();
            }
        }

    }

    /**
     * Repeats the activity, dashboard and view checks that captureView makes, then requests a
     * square thumbnail of the large list icon size with drawings hidden.
     */
    public static Bitmap captureDashboard() {
        BaseActivity activity = ApplicationState.getCurrentApplicationActivity();

        Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
        if (activity == null || dashboard == null) {
            return null;
        }

        FrameLayout coveredView = (FrameLayout) activity.findViewById(R.id.dashboard_view);
        if (coveredView == null) {
            return null;
        }

        int thumbnailSize = AppUtils.getDimensionPixelSize(R.dimen.cui_menu_icon_size_large_list);

        return captureView(thumbnailSize, thumbnailSize, true);
    }

    /**
     * Draws the dashboard view into a requestedW x requestedH bitmap, centre-cropped and scaled to
     * cover it, on the dashboard's background colour. It returns null when there is no activity,
     * dashboard or view, or when either requested size is not positive.
     */
    public static Bitmap captureView(int requestedW, int requestedH, boolean excludeDrawing) {
        BaseActivity activity = ApplicationState.getCurrentApplicationActivity();
        Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
        if (activity == null || dashboard == null) {
            return null;
        }

        FrameLayout coveredView = (FrameLayout) activity.findViewById(R.id.dashboard_view);
        if (coveredView == null) {
            return null;
        }

        // hide the drawings while capturing
        ShapeList drawing = null;
        if (excludeDrawing) {
            // Each ShapeList child has its drawings hidden; drawing ends up referring to the last
            // such child, which is the one shown again after capture.
            int childCount = coveredView.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = coveredView.getChildAt(i);
                    if (ShapeList.class.isAssignableFrom(child.getClass())) {
                        drawing = (ShapeList) child;
                        drawing.setDrawingsVisible(false);
                    }
                }
            }
        }

        Bitmap result = null;
        if (requestedW != 0 && requestedH != 0) {
            Matrix scaleMatrix = null;

            float fitScale = 1;

            Point requestedSize = new Point(requestedW, requestedH);

            Point coveredViewSize = new Point(coveredView.getWidth(), coveredView.getHeight());
            // Scaling happens only when the view exceeds the request on both axes, and it uses the
            // larger factor so the scaled view still covers the bitmap. For example, for a
            // 1000x500 view and a 100x100 request, the factors are 0.1 and 0.2, so fitScale is 0.2
            // and the view becomes 200x100.
            if (coveredViewSize.x > requestedSize.x && coveredViewSize.y > requestedSize.y) {
                float scaleX = ((float) requestedSize.x) / coveredViewSize.x;
                float scaleY = ((float) requestedSize.y) / coveredViewSize.y;
                fitScale = Math.max(scaleX, scaleY);

                scaleMatrix = new Matrix();

                scaleMatrix.postScale(fitScale, fitScale);
            }

            if (coveredViewSize.x > requestedSize.x || coveredViewSize.y > requestedSize.y) {
                // Continuing the example, fitSize gives 500x500, so newX = (1000 - 500) * 0.2 / 2
                // = 50. Translating by -50 centres the 100-pixel-wide crop.
                PointF fitSize = INSTANCE.fitSize(coveredViewSize, requestedSize);

                float newX = (coveredViewSize.x - fitSize.x) * fitScale / 2.f;
                float newY = (coveredViewSize.y - fitSize.y) * fitScale / 2.f;

                int translationX = -MapUtils2.roundToInt(newX);
                int translationY = -MapUtils2.roundToInt(newY);

                if (scaleMatrix == null) {
                    scaleMatrix = new Matrix();
                }

                scaleMatrix.postTranslate(translationX, translationY);
            }

            int backGroundColour = dashboard.backgroundColor;

            if (requestedSize.x > 0 && requestedSize.y > 0) {
                result = Bitmap.createBitmap(requestedW, requestedH, Bitmap.Config.ARGB_8888);

                Canvas wallCanvas = new Canvas(result);

                // scaleMatrix stays null when the view fits inside the request, and a null matrix
                // resets the canvas to identity, so the view is drawn unscaled at the origin.
                wallCanvas.setMatrix(scaleMatrix);
                wallCanvas.drawColor(backGroundColour);

                coveredView.draw(wallCanvas);
            }
        }

        // show the drawings again
        if (excludeDrawing && drawing != null) {
            drawing.setDrawingsVisible(true);
        }

        return result;
    }

    public File getAvatarsDir() {
        return new File(ApplicationState.appContext.getFilesDir(), "avatars");
    }

    // returns null when the avatar file would not lie directly in avatarsDir
    public static File avatarPngFile(ScreenshotStore store, File avatarsDir, int avatarId) {
        File avatarFile = new File(store.getAvatarsDir(), avatarId + ".png");
        if (!Objects.equals(avatarFile.getParentFile(), avatarsDir)) {
            avatarFile = null;
        }
        return avatarFile;
    }

    /** Closes the stream, ignoring a failure to close and a null stream. */
    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
                // nothing to do
            }
        }
    }
}
