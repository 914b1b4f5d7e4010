/*
 * Reads the button drawable and tint settings of a CompoundButton from XML attributes, and
 * re-tints the button drawable from the values held in its fields. loadFromAttributes tries the
 * buttonCompat resource first and falls back to android:button when that is absent, zero or not
 * found. It then hands any buttonTint and buttonTintMode values to the view's own setters.
 * applyButtonTint works separately from the public tint fields: it applies the list and the mode
 * only when their has-flags are set.
 */
package infor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public class CompoundButtonHelper {
    public final CompoundButton view;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean needsRefresh;

    public CompoundButtonHelper(CompoundButton compoundButton) {
        this.view = compoundButton;
    }

    /**
     * mutate gives the drawable its own state, so the tint does not spread to other drawables that
     * share its constant state. setState copies the view's current drawable state, so a stateful
     * tint list shows the right color at once rather than after the next state change.
     */
    public void applyButtonTint() {
        Drawable drawable = this.view.getButtonDrawable();
        if (drawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            Drawable mutate = drawable.mutate();
            if (this.hasButtonTint) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(this.view.getDrawableState());
            }
            this.view.setButtonDrawable(mutate);
        }
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        int resourceId;
        Context context = this.view.getContext();
        // defStyleRes is 0, so only the layout attributes and the theme style named by
        // defStyleAttr are consulted.
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attributeSet, R.styleable.CompoundButton, defStyleAttr, 0);
        CompoundButton compoundButton = this.view;
        ViewCompat.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(), R.styleable.CompoundButton, attributeSet, attributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            int compatIndex = R.styleable.CompoundButton_buttonCompat;
            boolean buttonSet = false;
            // A resource id of 0 means the attribute holds no resource reference, so such a value
            // is treated as unset.
            if (attributes.hasValue(compatIndex) && (resourceId = attributes.getResourceId(compatIndex, 0)) != 0) {
                // If the compat drawable cannot be found, buttonSet stays false and the
                // android:button attribute is tried instead.
                try {
                    this.view.setButtonDrawable(AppCompatResources.getDrawable(this.view.getContext(), resourceId));
                    buttonSet = true;
                } catch (Resources.NotFoundException unused) {
                }
            }
            if (!buttonSet) {
                int buttonIndex = R.styleable.CompoundButton_android_button;
                if (attributes.hasValue(buttonIndex)) {
                    int resourceId2 = attributes.getResourceId(buttonIndex, 0);
                    if (resourceId2 != 0) {
                        CompoundButton compoundButton2 = this.view;
                        compoundButton2.setButtonDrawable(AppCompatResources.getDrawable(compoundButton2.getContext(), resourceId2));
                    }
                }
            }
            int tintIndex = R.styleable.CompoundButton_buttonTint;
            if (attributes.hasValue(tintIndex)) {
                this.view.setButtonTintList(attributes.getColorStateList(tintIndex));
            }
            int tintModeIndex = R.styleable.CompoundButton_buttonTintMode;
            if (attributes.hasValue(tintModeIndex)) {
                // A missing or unrecognized mode is read as -1 and parsed with a null fallback, so
                // the view receives a null mode.
                this.view.setButtonTintMode(DrawableUtils.parseTintMode(attributes.getInt(tintModeIndex, -1), null));
            }
        } finally {
            // Recycling happens in finally, so the typed array is released even when a drawable
            // lookup throws.
            attributes.getWrappedTypeArray().recycle();
        }
    }
}
