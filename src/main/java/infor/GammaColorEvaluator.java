/*
 * Animator evaluator that blends two ARGB colors in linear light instead of directly in sRGB.
 */
package infor;

import android.animation.TypeEvaluator;
import com.google.android.material.animation.AnimationUtils;

public class GammaColorEvaluator implements TypeEvaluator {
    private static final double GAMMA = 2.2;
    private static final double INVERSE_GAMMA = 1/2.2;
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colors; any other type fails with ClassCastException.
        int startColor = (int) startValue;
        int endColor = (int) endValue;

        float startA = ((startColor >> 24) & 0xff) / 255.f;
        // Each channel is scaled to 0..1 and raised to 2.2 to linearize it. Alpha is not
        // gamma-corrected.
        float startR = (float) Math.pow(((startColor >> 16) & 0xff) / 255.f, GAMMA);
        float startG = (float) Math.pow(((startColor >> 8) & 0xff) / 255.f, GAMMA);
        float startB = (float) Math.pow((startColor & 0xff) / 255.f, GAMMA);

        float endA = ((endColor >> 24) & 0xff) / 255.f;
        float endR = (float) Math.pow(((endColor >> 16) & 0xff) / 255.f, GAMMA);
        float endG = (float) Math.pow(((endColor >> 8) & 0xff) / 255.f, GAMMA);
        float endB = (float) Math.pow((endColor & 0xff) / 255.f, GAMMA);

        // compute the interpolated color in linear space
        float a = AnimationUtils.lerp(startA, endA, fraction);
        float r = AnimationUtils.lerp(startR, endR, fraction);
        float g = AnimationUtils.lerp(startG, endG, fraction);
        float b = AnimationUtils.lerp(startB, endB, fraction);

        // convert back to sRGB in the [0..255] range
        a = a * 255.f;
        // Example at fraction 0.5 between opaque black and opaque white: each linear channel is
        // 0.5, and 0.5^(1/2.2) * 255 ≈ 186.1, which rounds to 186, giving 0xFFBABABA rather than
        // 0xFF808080.
        r = ((float) Math.pow(r, INVERSE_GAMMA) * 255.f);
        g = ((float) Math.pow(g, INVERSE_GAMMA) * 255.f);
        b = ((float) Math.pow(b, INVERSE_GAMMA) * 255.f);

        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
