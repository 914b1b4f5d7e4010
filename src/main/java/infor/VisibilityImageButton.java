/*
 * ImageButton that remembers a visibility value apart from its current one. setVisibility always
 * records the value, while setVisibilityAndStore records it only when its flag is true. A
 * temporary change can therefore leave the recorded value untouched.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

@SuppressLint({"AppCompatCustomView"})
public class VisibilityImageButton extends ImageButton {
    // This initializer runs after the ImageButton constructor, so the field starts at the
    // visibility set by the XML attributes.
    public int userSetVisibility = getVisibility();

    public VisibilityImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public final void setVisibilityAndStore(int i, boolean z) {
        super.setVisibility(i);
        if (z) {
            this.userSetVisibility = i;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        this.userSetVisibility = i;
    }

    public VisibilityImageButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
