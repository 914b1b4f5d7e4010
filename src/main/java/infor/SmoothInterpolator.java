package infor;

import android.view.animation.Interpolator;

/**
 * Starts and ends slowly (a half cosine wave), for cross-fades and movements that should not jump.
 */
public class SmoothInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (1.0 - Math.cos(input * Math.PI)) / 2f;
    }
}
