package infor;

import android.view.animation.Interpolator;

/**
 * An interpolation implementation that allows a piecewise function to be defined by a sequence of equally-spaced
 * curve parameters used as our control points.
 */
public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    /**
     * Creates a new interpolator to use for animation.
     *
     * @param values a set of parameters corresponding to "control points" of our piece-wise curve.
     */
    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // At least two values are needed. For example, 5 values give a step of 0.25.
        step = 1f/(values.length - 1);
    }

    @Override
    public float getInterpolation(float progress) {
        // Progress outside 0 to 1 is pinned to 0 or 1, whatever the first and last control values
        // are.
        if (progress >= 1){
            return 1;
        } else if (progress <= 0) {
            return 0;
        }

        // Clamped to length minus 2 so front + 1 stays in range. With 5 values and progress 0.6,
        // front is 2 and the local fraction is (0.6 - 0.5) / 0.25 = 0.4.
        int front = Math.min((int) (progress * (values.length - 1)), values.length - 2);
        return (values[front + 1] - values[front]) * ((progress - front * step) / step) + values[front];
    }
}
