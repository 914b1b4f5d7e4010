/*
 * Tints colors that equal the theme's surface color to show elevation. The overlay switch, overlay
 * color, surface color and density are read once in the constructor.
 */
package infor;

import android.content.Context;
import android.graphics.Color;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayHelper {
    public final int elevationOverlayColor;
    public final boolean elevationOverlayEnabled;
    public final float density;
    public final int surfaceColor;

    public ElevationOverlayHelper(Context context) {
        this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public int applyElevationOverlay(int color, float elevation) {
        // The alpha is forced to 255 for the comparison so translucent surface colors still match;
        // the original alpha is restored on the result.
        if (this.elevationOverlayEnabled && androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            float density = this.density;
            // Opacity is (4.5·ln(1 + elevation/density) + 2)/100, capped at 1, and 0 when either
            // value is not positive; elevation equal to density gives about 0.051.
            float overlayAlpha = !(density <= 0.0f) && !(elevation <= 0.0f)
                    ? Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f)
                    : 0.0f;
            int alpha = Color.alpha(color);
            color = androidx.core.graphics.ColorUtils.setAlphaComponent(MaterialColors.layer(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255), this.elevationOverlayColor, overlayAlpha), alpha);
        }
        return color;
    }
}
