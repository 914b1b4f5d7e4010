/*
 * Keeps decoded bitmaps in an LRU cache sized in bytes, keyed by a mode prefix plus a caller key,
 * and recycles memory through a pool of soft references. Bitmaps removed from the cache, or added
 * by callers, go into that pool. Decoding goes through computeSampleSize, which needs outWidth and
 * outHeight already filled in the options, and then applyReusableBitmap, which asks findReusable
 * for a pooled bitmap to decode into. findReusable also prunes the pool as it scans. One shared
 * instance comes from getInstance, and all threads share the pool set, which has its own lock.
 */
package infor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import com.branerix.dashboards.application_state.ApplicationState;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class BitmapCache {

    /**
     * Budget in bytes, since sizeOf counts allocation bytes: a memory class of 256 MB gives 256 *
     * 1024 * 1024 / 8 = 33554432 bytes. ApplicationState.appContext must be set before this class
     * first loads, or static initialization throws.
     */
    public static final int MAX_CACHE_SIZE = ((ActivityManager) ApplicationState.appContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8;//use 1/8th of app memory limit for image caching

    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partly built instance
     * to another thread.
     */
    public static volatile BitmapCache imageCache;

    /**
     * When true, bitmaps evicted for space also enter the reuse pool; when false, only removals
     * reported as not evicted do.
     */
    public boolean reusable;

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static BitmapCache getInstance(){
        if(imageCache == null){
            synchronized(BitmapCache.class){
                if(imageCache == null) imageCache = new BitmapCache();
            }
        }
        return imageCache;
    }

    public BitmapLruCache<String, Bitmap> lruCache = new BitmapLruCache<String, Bitmap>(MAX_CACHE_SIZE){
        @Override
        public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue){
            // Both cases hand oldValue to the reuse pool; the cache only drops its own reference,
            // so the bitmap is not recycled here.
            if(reusable || !evicted) reusableBitmaps.add(new SoftReference<Bitmap>(oldValue));
            int level = ConfigConstants.logLevel;
        }

        @Override
        @SuppressLint("NewApi")
        public int sizeOf(String key, Bitmap val){
            return val.getAllocationByteCount();
        }
    };

    // This set holds the soft references to all of the bitmaps
    // that are available for memory reuse.
    public final Set<SoftReference<Bitmap>> reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());

    public void addReusable(Bitmap bitmap){
        // Null or recycled bitmaps are left out, since a recycled bitmap cannot serve as a decode
        // target.
        if(bitmap != null && !bitmap.isRecycled()) reusableBitmaps.add(new SoftReference<Bitmap>(bitmap));
        else { Float scale = AppUtils.densityScale; }

    }

    public Bitmap getBitmap(int mode, String key){
        int level = ConfigConstants.logLevel;
        // Keys are the mode's prefix, a dot and the caller's key, so equal keys under different
        // modes do not collide; putBitmap builds the same form.
        Bitmap b = lruCache.get(SaveModeResolver.modeKey(mode) + "." + key);
        if(b != null && b.isRecycled()){
            Float scale = AppUtils.densityScale;
            b = null;//recycled bitmaps are unusable
        }
        return b;
    }

    /**
     * Returns its argument, so a caller can cache and use a bitmap in one expression; a recycled
     * bitmap is returned but not cached.
     */
    public Bitmap putBitmap(int mode, String key, Bitmap bitmap){
        if(bitmap != null){
            if(!bitmap.isRecycled()) lruCache.put(SaveModeResolver.modeKey(mode) + "." + key, bitmap);
            else { Float scale = AppUtils.densityScale; }
        }
        return bitmap;
    }

    /**
     * Order matters: the sample size must be set first, because findReusable sizes its search as
     * outWidth and outHeight divided by inSampleSize.
     */
    public BitmapFactory.Options configureOptions(BitmapFactory.Options options, Integer width, Integer height){
        computeSampleSize(options, width, height);
        applyReusableBitmap(options);
        return options;
    }

    /**
     * The first decode's result is discarded; if it throws IllegalArgumentException, inBitmap is
     * cleared so the second, returned decode allocates a fresh bitmap instead.
     */
    public Bitmap decodeResourceSized(Resources res, int id, BitmapFactory.Options opts, Size size){
        try{
            computeSampleSize(opts, size.getWidth(), size.getHeight());//compute sampled size
            applyReusableBitmap(opts);
            BitmapFactory.decodeResource(res, id, opts);
        }catch(IllegalArgumentException ile){
            opts.inBitmap = null;//not usable for some reason
        }
        return BitmapFactory.decodeResource(res, id, opts);
    }

    public BitmapFactory.Options applyReusableBitmap(BitmapFactory.Options options){
        // findReusable accepts only mutable pool bitmaps, so decoding as mutable lets these
        // results be reused later in turn.
        options.inMutable = true;

        final Bitmap bitmap = findReusable(options);
        if(bitmap != null){
            options.inBitmap = bitmap;
            int level = ConfigConstants.logLevel;
        }

        return options;
    }

    //computes the power of 2 sample size for the target size
    public BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, Integer width, Integer height){

        int inSampleSize = 1;
        options.inSampleSize = inSampleSize;


        if(height != null && width != null && width != 0 && height != 0) {
            int w = options.outWidth;
            int h = options.outHeight;
            // Example: a 4000x3000 source for a 1000x750 target gives halves 2000x1500; the loop
            // doubles to 2 and then 4, then 2000 / 4 = 500 drops below 1000, so inSampleSize is 4.
            // With a missing or zero target it stays at the 1 set above.
            if(h > height || w > width) {
                int halfWidth = w / 2;
                int halfHeight = h / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= height && (halfWidth / inSampleSize) >= width) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
        }
        return options;
    }

    /**
     * Returns a pooled bitmap reshaped to the sampled size in options, or null; reconfigure keeps
     * the bitmap's own config.
     */
    public Bitmap reuseBitmap(BitmapFactory.Options options){
        Bitmap b = findReusable(options);
        int sample = options.inSampleSize > 1 ? options.inSampleSize : 1;
        if(b != null) b.reconfigure(options.outWidth / sample, options.outHeight / sample, b.getConfig());
        return b;
    }

    /**
     * Scans for a pooled bitmap big enough for the sampled target, moving to smaller fits until
     * one needs at most twice the required bytes, and removes the chosen one from the pool so the
     * caller owns it.
     */
    public final Bitmap findReusable(BitmapFactory.Options options){
        if(reusableBitmaps == null || reusableBitmaps.isEmpty()) return null;//no bitmaps to reuse

        Bitmap bitmap = null;
        // A synchronized set must be iterated under its own lock, which also covers the remove of
        // the chosen reference.
        synchronized(reusableBitmaps){
            final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            Bitmap item;

            // Example: 4000x3000 with inSampleSize 4 gives a 1000x750 target.
            int targetWidth = options.inSampleSize > 1 ? options.outWidth / options.inSampleSize : options.outWidth;
            int targetHeight = options.inSampleSize > 1 ? options.outHeight / options.inSampleSize : options.outHeight;

            if(targetWidth < 0 || targetHeight < 0) return null;
            int allocationPerPx = 0;

            int worstFitting = -1;//allocation size of the current candidate, -1 if none yet
            SoftReference<Bitmap> foundRef = null;
            while(iterator.hasNext()){
                SoftReference<Bitmap> ref = iterator.next();
                item = ref.get();
                // Once a candidate is held, any later entry whose allocation is not smaller than
                // the candidate's is also removed from the pool here.
                if(item == null || item.isRecycled() || !item.isMutable() || (worstFitting != -1 && worstFitting <= item.getAllocationByteCount())){//unusable entries are dropped from the pool
                    Float scale = AppUtils.densityScale;
                    iterator.remove();
                } else{
                    // Bytes per pixel come from the pooled bitmap's own config; configs not listed
                    // stay at 1.
                    allocationPerPx = 1;
                    Bitmap.Config itemConf = item.getConfig();
                    if(itemConf == Bitmap.Config.ARGB_8888) allocationPerPx = 4;
                    else if(itemConf == Bitmap.Config.RGB_565 || itemConf == Bitmap.Config.ARGB_4444) allocationPerPx = 2;
                    else if(itemConf == Bitmap.Config.ALPHA_8) allocationPerPx = 1;

                    // Example: a 100x100 target on an ARGB_8888 item needs 100 * 100 * 4 = 40000
                    // bytes, so a 30000-byte item is skipped but kept in the pool.
                    if(targetWidth * targetHeight * allocationPerPx > item.getAllocationByteCount()) continue;//image dimensions exceed potential size of this bitmap, try another
                    worstFitting = item.getAllocationByteCount();
                    foundRef = ref;
                    bitmap = item;
                    // Continuing the example, a 60000-byte item fits and 80000 >= 60000 ends the
                    // scan; a 100000-byte item fits, but the scan goes on for a smaller one.
                    if(targetWidth * targetHeight * allocationPerPx * 2 >= bitmap.getAllocationByteCount()) break;//close enough fit, stop searching
                }
            }

            // Removing the chosen reference keeps a second caller from decoding into the same
            // bitmap.
            if(bitmap != null) reusableBitmaps.remove(foundRef);

            return bitmap;
        }

    }

    /**
     * Repeats the cache's remove by hand under the cache lock: the entry leaves the map, its size
     * is subtracted, and entryRemoved is called with evicted false, which moves the bitmap to the
     * reuse pool.
     */
    public void removeBitmap(CollectionItem item){
        String key = item.getCacheKey();
        BitmapLruCache<String, Bitmap> cache = this.lruCache;
        // Uses a fixed prefix instead of modeKey, so only entries stored under a mode whose prefix
        // is this string are found.
        String cacheKey = "REC_FAV_LIST_ITEM" + "." + key;
        Objects.requireNonNull(cacheKey, "key == null");
        Object removed;
        synchronized (cache) {
            removed = cache.map.remove(cacheKey);
            if (removed != null) {
                cache.size -= ((BitmapLruCache) cache).safeSizeOf(cacheKey, removed);
            }
        }
        // entryRemoved runs outside the lock, after size is updated, and only when an entry was
        // actually removed.
        if (removed != null) {
            ((BitmapLruCache) cache).entryRemoved(false, cacheKey, removed, null);
        }
    }
}
