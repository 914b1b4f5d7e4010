/*
 * Composites ARGB colors with integer "over" blending and replaces a color's alpha byte, working
 * in 0-255 channel units throughout.
 */
package infor;

import android.graphics.Color;

public final class ColorUtils {
    public static final ThreadLocal<double[]> tempHsl = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        int alpha = Color.alpha(background);
        int alpha2 = Color.alpha(foreground);
        // Combined alpha example: foreground 128 over background 128 gives 255 - (127*127)/255 =
        // 255 - 63 = 192.
        int i3 = 255 - (((255 - alpha2) * (255 - alpha)) / 255);
        return Color.argb(i3, blendChannel(Color.red(foreground), alpha2, Color.red(background), alpha, i3), blendChannel(Color.green(foreground), alpha2, Color.green(background), alpha, i3), blendChannel(Color.blue(foreground), alpha2, Color.blue(background), alpha, i3));
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            return (color & 16777215) | (alpha << 24);
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }

    public static int blendChannel(int fgChannel, int fgAlpha, int bgChannel, int bgAlpha, int alpha) {
        // A fully transparent result returns 0, which also keeps the divisor alpha*255 from being
        // zero.
        if (alpha == 0) {
            return 0;
        }
        return (((255 - fgAlpha) * (bgChannel * bgAlpha)) + ((fgChannel * 255) * fgAlpha)) / (alpha * 255);
    }
}
