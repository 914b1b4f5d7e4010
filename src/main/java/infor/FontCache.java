/*
 * Loads a typeface for a key, answering from a cache of size 16 when it can. Otherwise it fetches
 * the font files, checks their result codes, builds a typeface and caches it. Each outcome is a
 * FontResult that holds either a typeface with code 0 or only a failure code. A single-worker
 * executor, a lock and a map of pending callback lists are kept as shared static state.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontCache {
    public static final BoundedCache<String, Typeface> fontLruCache = new BoundedCache<>(16);
    public static final ExecutorService fontExecutor;
    public static final Object fontLock;
    public static final SmallArrayMap<String, ArrayList<ResultCallback<FontResult>>> pendingRequests;

    static {
        // With no core threads, at most one thread and an unbounded queue, queued tasks run one at
        // a time on a single worker.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("fonts-androidx", 10));
        // The worker exits after 10 idle seconds, so no thread is kept while no work is queued.
        executor.allowCoreThreadTimeOut(true);
        fontExecutor = executor;
        fontLock = new Object();
        pendingRequests = new SmallArrayMap<>();
    }

    public static FontResult loadFont(String str, Context context, ServerConfig serverConfig, int i) {
        int code;
        Typeface cached = fontLruCache.get(str);
        if (cached != null) {
            return new FontResult(cached);
        }
        try {
            FontFetchResult fetched = FontFetcher.fetchFonts(context, serverConfig, null);
            int status = fetched.count;
            // Fetch status 0 moves on to the per-font checks; status 1 maps to -2 and any other
            // status maps to -3.
            if (status != 0) {
                if (status != 1) {
                    code = -3;
                } else {
                    code = -2;
                }
            } else {
                code = 1;
                // A null or empty font list keeps code 1, which is returned as a failure without
                // building a typeface.
                if (fetched.items != null && fetched.items.length != 0) {
                    FontFileResource[] fonts = fetched.items;
                    int length = fonts.length;
                    int index = 0;
                    // The first non-zero font result decides; negative results become -3.
                    while (true) {
                        if (index >= length) {
                            code = 0;
                            break;
                        }
                        // Example: codes [0, 2] give 2, [0, -5] give -3, and [0, 0] give 0, so the
                        // typeface is built.
                        int fontCode = fonts[index].resultCode;
                        if (fontCode != 0) {
                            code = fontCode < 0 ? -3 : fontCode;
                            break;
                        }
                        index++;
                    }
                }
            }
            if (code != 0) {
                return new FontResult(code);
            }
            Typeface typeface = TypefaceFactory.impl.createFromFonts(context, null, fetched.items, i);
            if (typeface != null) {
                fontLruCache.put(str, typeface);
                return new FontResult(typeface);
            }
            // A null typeface from the factory is reported as -3, and nothing is cached.
            return new FontResult(-3);
        } catch (PackageManager.NameNotFoundException unused) {
            // A missing-package error from the fetch is reported as -1.
            return new FontResult(-1);
        }
    }

    public static final class FontResult {
        public final Typeface typeface;
        public final int resultCode;

        public FontResult(int i) {
            this.typeface = null;
            this.resultCode = i;
        }

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface2) {
            this.typeface = typeface2;
            this.resultCode = 0;
        }
    }

}
