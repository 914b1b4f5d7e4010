package infor;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/** Small view-setting helpers the hand-written data bindings share. */
public final class BindingHelpers {
    private BindingHelpers() {
    }

    /** Shows the text, or hides the view (GONE) when there is none. */
    public static void setTextOrHide(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Gives a drawable its intrinsic size as bounds (as compound drawables need). */
    public static void setIntrinsicBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
