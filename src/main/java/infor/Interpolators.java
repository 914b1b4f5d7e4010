package infor;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared animation interpolators and interpolation helpers.
 */
public class Interpolators {

    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator SMOOTH_IN = new SmoothInterpolator();
    public static final TimeInterpolator SMOOTH_OUT = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final TimeInterpolator SMOOTH_IN_OUT = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();

    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    /**
     * Interpolate between two ints, with interpolation = 1f translating to b and interpolation
     * = 0.5f halfway in between.
     *
     * @param a             lower integer, value when interpolation is 0
     * @param b             upper integer, value when interpolation is 1
     * @param interpolation attribute describing the interpolation value between a and b
     */
    public static int lerpInt(int a, int b, float interpolation) {
        // Rounds to the nearest int, for example a=0, b=3, 0.5 gives round(1.5)=2. Values outside
        // 0..1 extrapolate past a or b.
        return a + Math.round(interpolation * (b - a));
    }

    public static float lerpFloat(float a, float b, float interpolation) {
        return com.google.android.material.animation.AnimationUtils.lerp(a, b, interpolation);
    }
}
