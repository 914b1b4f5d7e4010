package infor;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public class CheckableButtonAccessibilityHelper extends AccessibilityDelegateBase {
    public final CheckableImageButton checkableButton;

    public CheckableButtonAccessibilityHelper(CheckableImageButton checkableImageButton) {
        this.checkableButton = checkableImageButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        defaultDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(this.checkableButton.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityHost accessibilityHost) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityHost.nodeInfo);
        accessibilityHost.nodeInfo.setCheckable(this.checkableButton.i);
        accessibilityHost.nodeInfo.setChecked(this.checkableButton.isChecked());
    }
}
