/*
 * Accessibility delegate for a CheckableImageButton. It reports the button's checked state on
 * accessibility events, and its checkable and checked states on node info, so assistive services
 * see the button as a toggle.
 */
package infor;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public class CheckableButtonAccessibilityHelper extends AccessibilityDelegateCompat {
    public final CheckableImageButton checkableButton;

    public CheckableButtonAccessibilityHelper(CheckableImageButton checkableImageButton) {
        this.checkableButton = checkableImageButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // super runs first, so the base fields are filled before the checked flag is set on top of
        // them.
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(this.checkableButton.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityHost) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityHost);
        accessibilityHost.setCheckable(this.checkableButton.isCheckable());
        accessibilityHost.setChecked(this.checkableButton.isChecked());
    }
}
