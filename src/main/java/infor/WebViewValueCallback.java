/*
 * Takes the value WebView reports, cast to String, and when it is non-empty asks the owning
 * fragment's widget to update its collapse arrow with a null argument.
 */
package infor;

import android.text.TextUtils;
import android.webkit.ValueCallback;

public final class WebViewValueCallback implements ValueCallback {
    public final WidgetPropertiesFragment owner;

    public WebViewValueCallback(WidgetPropertiesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object result) {
        WidgetPropertiesFragment owner = this.owner;
        String value = (String) result;
        if (!TextUtils.isEmpty(value)) {
            owner.widget.updateCollapseArrow(null);
        }
    }
}
