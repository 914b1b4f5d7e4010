/*
 * A clickable text span that forwards its click to an accessibility node: onClick packs the span
 * id into a Bundle and asks the stored host node to perform the stored action with it.
 */
package infor;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int spanId;
    public final AccessibilityNodeInfoCompat host;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        // The id goes under the key ACCESSIBILITY_CLICKABLE_SPAN_ID so the node's action handler
        // can tell which span was clicked.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        AccessibilityNodeInfoCompat accessibilityHost = this.host;
        int actionId = this.actionId;
        accessibilityHost.performAction(actionId, arguments);
    }
}
