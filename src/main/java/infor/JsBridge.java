/*
 * Runs JavaScript in a WebView one call at a time and hands each result to a typed callback.
 * evaluate takes a PendingCall from an object pool, fills in the script and callback, and queues
 * it. drainQueue sends the first queued call to the UI thread whenever libraryReady is false, and
 * sets it to true. When the result arrives, the call converts it for its callback, returns to the
 * pool, clears the flag and drains the next call. loadLibrary sets the flag while the page loads,
 * so queued calls wait until the page's onload calls libraryLoaded.
 */
package infor;

import android.content.Context;
import android.os.StrictMode;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.branerix.dashboards.ui_components.SubclassedWebView;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Serves both as the queued request and as the ValueCallback that receives the script's
     * result, and is reused through the pool after each result.
     */
    public class PendingCall implements Poolable, ValueCallback {
        public String script;
        public ResultCallback<?> callback;

        PendingCall() {
        }

        @Override // android.webkit.ValueCallback
        public void onReceiveValue(Object value) {
            String text = (String) value;
            if (this.callback != null) {
                try {
                    // The callback's result type picks the conversion; a mode outside 0 to 4
                    // delivers nothing, but the call is still recycled and the queue drained.
                    switch (SaveModeResolver.resolveMode(this.callback.getResultType())) {
                        case 0:
                            // Text that is not an integer, such as "1.5", is delivered as -1.
                            try {
                                ((ResultCallback) this.callback).onResult(Integer.valueOf(text));
                            } catch (NumberFormatException e) {
                                ((ResultCallback) this.callback).onResult(-1);
                            }
                            break;
                        // Boolean.valueOf gives true only for "true" in any letter case; any other
                        // text gives false.
                        case 1:
                            ((ResultCallback) this.callback).onResult(Boolean.valueOf(text));
                            break;
                        case 2:
                            ((ResultCallback) this.callback).onResult(text);
                            break;
                        case 3: {
                            JSONObject object;
                            try {
                                // Unparseable text is delivered as null, and the null check below
                                // stops a second delivery.
                                object = new JSONObject(text);
                            } catch (JSONException e2) {
                                try {
                                    this.callback.onResult(null);
                                } catch (JSONException e3) {
                                }
                                object = null;
                            }
                            if (object != null) {
                                ((ResultCallback) this.callback).onResult(object);
                            }
                            break;
                        }
                        case 4: {
                            JSONArray array;
                            try {
                                // Same handling as the object case: null on a parse failure, the
                                // parsed array otherwise.
                                array = new JSONArray(text);
                            } catch (JSONException e4) {
                                try {
                                    this.callback.onResult(null);
                                } catch (JSONException e5) {
                                }
                                array = null;
                            }
                            if (array != null) {
                                ((ResultCallback) this.callback).onResult(array);
                            }
                            break;
                        }
                    }
                } catch (JSONException e6) {
                }
            }
            // Locks JsBridge and then the pool, the same order evaluate uses, so the two paths
            // cannot deadlock each other.
            synchronized (JsBridge.this) {
                ObjectPool pool = JsBridge.this.pool;
                // return this call to the pool if there is room
                synchronized (pool) {
                    // Fields are cleared so a pooled call holds no script or callback; when the
                    // pool is full, the call is just dropped.
                    this.script = null;
                    this.callback = null;
                    int top = pool.top;
                    if (top < pool.maxSize) {
                        pool.top = top + 1;
                        pool.items[top + 1] = this;
                    }
                }
            }
            // Cleared only after the result is handled, so the next call starts only once this one
            // is done.
            JsBridge.this.libraryReady = false;

            JsBridge.this.drainQueue();

        }
    }

    public class CallAllocator implements PoolFactory {
        private CallAllocator() {
        }
    }

    public static abstract class BooleanCallback implements ResultCallback {
        @Override
        public int getResultType() {
            return 2;
        }
    }

    public static abstract class JsonArrayCallback implements ResultCallback {
        @Override
        public int getResultType() {
            return 5;
        }
    }

    public static abstract class JsonObjectCallback implements ResultCallback {
        @Override
        public int getResultType() {
            return 4;
        }
    }

    /**
     * Implementations report a result type code, which SaveModeResolver.resolveMode maps to a
     * conversion in onReceiveValue; a JSONException from onResult is swallowed there.
     */
    public interface ResultCallback<T> {
        int getResultType();

        void onResult(T result) throws JSONException;
    }


    /**
     * True while a call is in flight or the library page is loading; drainQueue dispatches only
     * when it is false.
     */
    public boolean libraryReady;
    public WebView webView;
    public ArrayDeque<PendingCall> pending = new ArrayDeque<>(10);
    /**
     * The deque's 10 is only an initial capacity; it grows as more calls are queued.
     */
    public ObjectPool pool = new ObjectPool(new CallAllocator(), 10);

    @JavascriptInterface
    public void libraryLoaded() {
        // Called from page JavaScript when the library page's onload fires; clearing the flag lets
        // queued calls run.
        this.libraryReady = false;
        drainQueue();
    }

    public synchronized void evaluate(String script, ResultCallback<?> callback) {
        ObjectPool pool = this.pool;
        Poolable item;
        // take a pooled call, or create one when the pool is empty
        synchronized (pool) {
            // top is the index of the last pooled call, and -1 means the pool is empty, in which
            // case a new call is created.
            int top = pool.top;
            if (top == -1) {
                item = new PendingCall();
            } else {
                item = pool.items[top];
                pool.top = top - 1;
            }
            Objects.requireNonNull(item);
        }
        PendingCall call = (PendingCall) item;
        call.script = script;
        call.callback = callback;
        // Calls are dispatched in the order evaluate queued them.
        this.pending.add(call);

        drainQueue();
    }

    public final synchronized void drainQueue() {
        // pollFirst returns null on an empty deque, so an empty queue leaves the flag false.
        if (!this.libraryReady) {
            try {
                final PendingCall call = this.pending.pollFirst();
                if (call != null) {
                    this.libraryReady = true;
                    AppUtils.runOnUiThread(new PendingCallRunnable(this, call));
                }

            } catch (NoSuchElementException ignored) {
            }
        }
    }

    public JsBridge(Context ctx, String libName) {
        synchronized (this) {
            // Disk reads are allowed only while the WebView is created and the locale applied; the
            // previous policy is restored afterwards.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            webView = new WebView(SubclassedWebView.createDefaultConfigContext(ctx));
            webView.setWillNotDraw(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Page JavaScript reaches libraryLoaded through the name AndroidCommunication.
            webView.addJavascriptInterface(this, "AndroidCommunication");//add communication interface
            AppUtils.applyLocale(ctx, SessionManager.getInstance().dashboardState.settings);
            StrictMode.setThreadPolicy(oldPolicy);
            webView.setWebChromeClient(new BridgeChromeClient(this));
        }
        loadLibrary(libName);
    }

    /**
     * This constructor does not call loadLibrary, so libraryReady starts false and calls are
     * dispatched at once.
     */
    public JsBridge(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "AndroidCommunication");
    }

    public void loadLibrary(String library) {
        libraryReady = true;
        webView.loadDataWithBaseURL("file:///android_asset/", "<html>\n" + "<head>\n" + "<script src=\"file:///android_asset/" + library + "\" type=\"text/javascript\"></script>\n" + "</head>\n" + "<body onload=\"AndroidCommunication.libraryLoaded()\" />" + "</html>", "text/html", "UTF-8", null);
    }
}
