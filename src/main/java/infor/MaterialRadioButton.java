/*
 * A radio button that can tint its button with colors derived from the theme. The constructor
 * wraps the context in a Material theme overlay. From the styled attributes it then reads an
 * explicit buttonTint and the useMaterialThemeColors flag. When the flag is on and no tint is set,
 * onAttachedToWindow applies a tint list. That list has four states, with theme colors layered
 * over colorSurface, and it is built once and cached in materialThemeTintList.
 */
package infor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Radio button implementation that allows the use of theme colors for the button.
 */
public class MaterialRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {

    public static final int DEF_STYLE_RES =
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context baseContext, AttributeSet attrs) {
        super(
                MaterialThemeOverlay.wrap(
                        baseContext, attrs, R.attr.radioButtonStyle, DEF_STYLE_RES),
                attrs,
                R.attr.radioButtonStyle);

        Context context = getContext();

        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        DEF_STYLE_RES);

        // An explicit buttonTint is set here, and onAttachedToWindow then skips the theme tint
        // because getButtonTintList() is no longer null.
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(
                    MaterialResources.getColorStateList(
                            context, attributes, R.styleable.MaterialRadioButton_buttonTint));
        }

        useMaterialThemeColors = attributes.getBoolean(
                R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

        // The TypedArray is recycled after the last read, so it must not be used below this line.
        attributes.recycle();
    }

    /**
     * Rows cover every combination of enabled and checked, and a negative id means the state is
     * absent. ColorStateList uses the first matching row, so this order has to stay aligned with
     * the colors array indices.
     */
    public static final int[][] STATES =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is cached after the first build, so later theme changes are not picked up.
        if (materialThemeTintList != null) {
            return materialThemeTintList;
        }

        int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
        int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
        int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

        int[] colors = new int[STATES.length];
        // Each color overlays a theme color on colorSurface at the given opacity. For example, an
        // enabled unchecked button gets colorOnSurface at 0.54, and both disabled states get
        // colorOnSurface at 0.38.
        colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
        colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
        colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
        colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

        materialThemeTintList = new ColorStateList(STATES, colors);
        return materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The theme tint is applied only when the flag is set and no tint exists yet. After it is
        // applied, the tint list is non-null, so later attaches do nothing.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the button is tinted with the material theme colors.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Passing false clears the tint list entirely, which also removes a tint that came
            // from buttonTint.
            setButtonTintList(null);
        }
    }
}
