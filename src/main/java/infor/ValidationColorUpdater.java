/*
 * Runnable that restyles a ValidationEditText by validity. Valid uses the credentials font color
 * with fully opaque compound drawables (alpha 255). Invalid uses the text-field border color with
 * drawables at alpha 127, about half opacity.
 */
package infor;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.ui_components.ValidationEditText;

import java.util.Objects;

public final class ValidationColorUpdater implements Runnable {
    public final ValidationEditText editText;
    public final boolean valid;

    public ValidationColorUpdater(ValidationEditText validationEditText, boolean valid) {
        this.editText = validationEditText;
        this.valid = valid;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditText editText = this.editText;
        boolean valid = this.valid;
        // A null editText fails here, before any color lookup.
        Objects.requireNonNull(editText);
        int alpha;
        int color;
        if (valid) {
            alpha = 255;
            color = ResourceUtils.getColor(R.color.inforCredentialsFontColor);
        } else {
            alpha = 127;
            color = ResourceUtils.getColor(R.color.inforTextFieldBorderColor);
        }
        editText.setTextColor(color);
        // getCompoundDrawables returns one slot per side, and sides without a drawable are null,
        // so those slots are skipped.
        for (Drawable drawable : editText.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }
    }
}
