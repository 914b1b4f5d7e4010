package standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the device WebView's JavaScript engine (Robolectric's WebView runs no script), a Robolectric shadow
 * registered for every run in robolectric.properties, with the rest of Robolectric's WebView behaviour kept. A page given
 * to loadDataWithBaseURL that names scripts of the app's assets gets them run in one Rhino scope, where the objects handed
 * to addJavascriptInterface stand under their names, and then its body onload. evaluateJavascript runs in that scope and
 * hands the value as JSON to the callback on the main thread. A page loaded from a URL runs no script, and its load is
 * reported to the WebViewClient (started, finished) and WebChromeClient (progress, title) as a device reports it.
 */
@Implements(WebView.class)
public class ShadowWebView extends org.robolectric.shadows.ShadowWebView {
    private static final Pattern ASSET_SCRIPT = Pattern.compile("<script[^>]*src=\"file:///android_asset/([^\"]+)\"");
    private static final Pattern ONLOAD = Pattern.compile("<body[^>]*onload=\"([^\"]*)\"");

    @RealObject
    private WebView realView;
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private Scriptable scope;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        scope = null;
        // As a device's WebView, it tells the page's client that the page started and finished (posted to the main thread).
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url, headers);
        performNoPageLoadClientCallbacks();
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        scope = null;
        Matcher script = ASSET_SCRIPT.matcher(data);
        while (script.find()) {
            try (Context cx = Context.enter(); Reader js = new InputStreamReader(realView.getContext().getAssets().open(script.group(1)))) {
                cx.setInterpretedMode(true);
                if (scope == null) {
                    scope = cx.initStandardObjects();
                    for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                        ScriptableObject.putProperty(scope, entry.getKey(), Context.javaToJS(entry.getValue(), scope));
                    }
                }
                cx.evaluateReader(scope, js, script.group(1), 1, null);
            } catch (IOException | RhinoException e) {
                Log.w("WebView", "script " + script.group(1) + " failed", e);
            }
        }
        Matcher onload = ONLOAD.matcher(data);
        if (scope != null && onload.find()) {
            Scriptable page = scope;
            new Handler(Looper.getMainLooper()).post(() -> run(page, onload.group(1)));
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        if (scope != null) {
            Scriptable page = scope;
            new Handler(Looper.getMainLooper()).post(() -> {
                String value = run(page, script);
                if (callback != null) {
                    callback.onReceiveValue(value);
                }
            });
        }
    }

    /** The script's value as JSON, "null" for undefined or an error, as the WebView hands it on. */
    private static String run(Scriptable page, String script) {
        try (Context cx = Context.enter()) {
            cx.setInterpretedMode(true);
            Object json = NativeJSON.stringify(cx, page, cx.evaluateString(page, script, "evaluateJavascript", 1, null), null, null);
            return json instanceof String ? (String) json : "null";
        } catch (RhinoException e) {
            Log.w("WebView", "script failed: " + script, e);
            return "null";
        }
    }
}
