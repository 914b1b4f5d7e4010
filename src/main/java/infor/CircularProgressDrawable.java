/*
 * Draws an animated progress arc, optionally capped with a triangular arrow, inside the drawable's
 * bounds. All geometry lives in one Ring, whose angle fields are fractions of a full turn that
 * draw multiplies by 360, and applyTransformation rewrites those fields from an animation progress
 * between 0 and 1. The animator built in the constructor repeats endlessly and reports to
 * listeners that hold this drawable and its ring; start snapshots the current arc and picks a
 * cycle length, while stop cancels the animator and zeroes the ring. Until setSizeType or
 * setSizeParameters scales sizes by the screen density, the stroke is 2.5 raw pixels and the
 * radius comes from the bounds.
 */
package infor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

/**
 * A drawable that draws an animated circular progress arc, optionally with an arrow at its end.
 */
public class CircularProgressDrawable extends Drawable implements Animatable
{
    /**
     * Shared by every instance so that the repeating animator runs at an even rate.
     */
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Shapes how the arc's ends grow and shrink in the non-running branch of applyTransformation.
     */
    public static final Interpolator TRIM_INTERPOLATOR = new TrimCurveInterpolator();
    /**
     * Default palette with one entry; with a single color, updateRingColor blends black into
     * itself.
     */
    public static final int[] COLORS = new int[] {
            Color.BLACK
    };

    /**
     * Kept so that setSizeParameters can read the display density.
     */
    public Resources resources;
    public final Ring ring;
    /**
     * Canvas rotation in degrees, applied around the center of the bounds at the start of draw.
     */
    public float rotation;
    /**
     * Added to progress before scaling to degrees; for example, an offset of 1 and a progress of
     * 0.5 give 1.5 × 216 = 324 degrees.
     */
    public float rotationOffset;
    /**
     * Selects the branch that applyTransformation takes; start sets it when the arc already has
     * visible length.
     */
    public boolean running;

    /**
     * Mutable drawing state for the single arc; the drawable reads and writes its fields directly.
     */
    public static class Ring {
        public final RectF bounds = new RectF();
        public final Paint paint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();

        /**
         * startTrim and endTrim hold the arc ends captured by start, which applyTransformation
         * animates from.
         */
        public float startTrim;
        public float endTrim;

        /**
         * Rotation captured by start, from which the animated rotationAngle is derived.
         */
        public float startRotation;

        /**
         * Arc ends and extra rotation, as fractions of one turn; draw adds rotationAngle to both
         * ends before multiplying by 360.
         */
        public float startAngle = 0f;
        public float endAngle = 0f;
        public float rotationAngle = 0f;

        /**
         * Stroke width in pixels; the paint's width is set alongside it wherever it changes.
         */
        public float strokeWidth = 5f;

        /**
         * Color painted in the current frame, which may be a blend of colors[colorIndex] and the
         * next entry.
         */
        public int currentColor;
        public int[] colors;
        public int colorIndex;

        /**
         * Created on the first arrow draw and reset for each later frame.
         */
        public Path arrowPath;
        /**
         * When positive, draw uses it plus half the stroke as the arc radius; otherwise the radius
         * is fitted to the bounds.
         */
        public float arrowScale;
        /**
         * Multiplies arrowWidth and arrowHeight when the arrow path is built.
         */
        public float arrowScaleFactor = 1f;
        public int arrowWidth;
        public int arrowHeight;
        public boolean showArrow;
        /**
         * Applied to both the arc paint and the arrow paint on each draw, in the range 0 to 255.
         */
        public int alpha = 255;

        /**
         * The arc gets square caps, antialiasing and a stroke style, the arrow is filled, and the
         * background circle stays transparent unless its paint is changed.
         */
        public Ring() {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);

            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);

            circlePaint.setColor(Color.TRANSPARENT);
        }

        /**
         * index must lie within colors, or the array access throws.
         */
        public void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }

        /**
         * Only flips the flag and invalidates nothing, so the change shows on the next draw.
         */
        public void setShowArrow(boolean show) {
            if (showArrow != show) {
                showArrow = show;
            }
        }
    }

    public CircularProgressDrawable(Context context) {
        // A null context fails here with a NullPointerException.
        resources = Objects.requireNonNull(context).getResources();

        ring = new Ring();
        ring.colors = COLORS;
        ring.setColorIndex(0);
        // 2.5 is in raw pixels, not dp, until setSizeParameters scales it by the density.
        ring.strokeWidth = 2.5f;
        ring.paint.setStrokeWidth(2.5f);

        invalidateSelf();

        // Runs from 0 to 1 forever and restarts each cycle; start() sets its duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new DrawableAnimationListener(this, ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new RingAnimatorListener(this, ring));
        this.animator = animator;
    }

    /**
     * Maps animator progress from 0 to 1 onto the ring. canShow lets the final frame at progress 1
     * still be applied when the drawable is not running. Every write goes to the ring fields and
     * to rotation, and nothing here invalidates the drawable.
     */
    public void applyTransformation(float progress, Ring ring, boolean canShow) {
        if (running) {
            updateRingColor(progress, ring);
            final float startingEndTrim = ring.startRotation;
            // For example, a startRotation of 0.3 gives floor(0.375) + 1 = 1, and 1.7 gives
            // floor(2.125) + 1 = 3.
            final float startingRotation = (float) (Math.floor(startingEndTrim / (0.8f)) + 1f);
            final float startingTrim = ring.startTrim;
            final float endTrim = ring.endTrim;
            // Moves the start of the arc linearly from startTrim toward endTrim − 0.01 while the
            // end stays put; for example, startTrim 0.1, endTrim 0.6 and progress 0.5 give 0.345.
            ring.startAngle = (endTrim - 0.01f - startingTrim) * progress + startingTrim;
            ring.endAngle = endTrim;
            ring.rotationAngle = FloatUtils.interpolate(startingRotation, startingEndTrim, progress, startingEndTrim);
        } else if (progress != 1f || canShow) {
            final float startingEndTrim = ring.startRotation;
            float startingTrim;
            float endTrim;
            // In the first half the start holds at startTrim and the end grows by 0.01 plus 0.79
            // times the curve at progress/0.5. In the second half the end sits at startTrim + 0.79
            // and the start closes in by the same curve at (progress − 0.5)/0.5.
            if (progress < 0.5f) {
                startingTrim = ring.startTrim;
                endTrim = TRIM_INTERPOLATOR.getInterpolation(progress / 0.5f) * 0.79f + 0.01f + startingTrim;
            } else {
                endTrim = ring.startTrim + 0.79f;
                startingTrim = endTrim - ((1f - TRIM_INTERPOLATOR.getInterpolation((progress - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }

            // Ring rotation advances by about 0.21 turn per full cycle; for example, a progress of
            // 0.5 adds 0.105.
            final float startRotation = startingEndTrim + 0.20999998f * progress;
            // Rotation of the whole drawable: 216 degrees per unit of progress plus
            // rotationOffset.
            float rotation = (progress + rotationOffset) * 216f;

            ring.startAngle = startingTrim;
            ring.endAngle = endTrim;
            ring.rotationAngle = startRotation;
            this.rotation = rotation;
        }
    }

    /**
     * Sizes are given in dp and scaled by the display density, and the arrow's width and height
     * are truncated to whole pixels; for example, 5 dp at density 1.5 gives 7 px. It also resets
     * the color to index 0 and does not invalidate.
     */
    public final void setSizeParameters(
            final float centerRadius,
            final float strokeWidth,
            final float arrowWidth,
            final float arrowHeight) {
        final Ring ring = this.ring;
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final float screenDensity = metrics.density;

        ring.strokeWidth = strokeWidth * screenDensity;
        ring.paint.setStrokeWidth(ring.strokeWidth);
        ring.arrowScale = centerRadius * screenDensity;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * screenDensity);
        ring.arrowHeight = (int) (arrowHeight * screenDensity);
    }

    /**
     * @param size 0 for the large size, any other value for the default size
     */
    public void setSizeType(int size) {

        if (size == 0) {
            setSizeParameters(11f, 3f, 12f, 6f);
        } else {
            setSizeParameters(7.5f, 2.5f, 10f, 5f);
        }

        invalidateSelf();
    }


    /**
     * Holds colors[colorIndex] until progress 0.75, then blends linearly toward the next color and
     * wraps at the end of the array.
     */
    public void updateRingColor(float interpolatedTime, Ring ring) {
        // During the last quarter, blend the current color into the next one.

        if (interpolatedTime > 0.75f) {
            // For example, a progress of 0.875 gives 0.125 / 0.25 = 0.5, so each channel sits
            // halfway between the two colors.
            float aFactor = (interpolatedTime - 0.75f) / 0.25f;
            int color1 = ring.colors[ring.colorIndex];
            int color2 = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            // Each color is split into alpha, red, green and blue bytes, which are blended
            // separately and repacked in the same order.
            int a1 = (color1 >> 24) & 0xff;
            int r1 = (color1 >> 16) & 0xff;
            int g1 = (color1 >> 8) & 0xff;
            int b1 = color1 & 0xff;

            int a2 = (color2 >> 24) & 0xff;
            int r2 = (color2 >> 16) & 0xff;
            int g2 = (color2 >> 8) & 0xff;
            int b2 = color2 & 0xff;

            ring.currentColor = ((a1 + (int) ((a2 - a1) * aFactor)) << 24) |
                    ((r1 + (int) ((r2 - r1) * aFactor)) << 16) |
                    ((g1 + (int) ((g2 - g1) * aFactor)) << 8) |
                    ((b1 + (int) ((b2 - b1) * aFactor)));
        } else {
            ring.currentColor = ring.colors[ring.colorIndex];
        }
    }

    /**
     * Created in the constructor; start, stop and isRunning all go through it.
     */
    public Animator animator;

    @Override
    public void draw(Canvas canvas) {
        // Everything drawn here is rotated by rotation around the center of the bounds, and the
        // matching restore comes at the end.
        final Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        final Ring ring = this.ring;
        final RectF arcBounds = ring.bounds;
        // With a positive arrowScale the radius is half the stroke plus arrowScale, for example 3
        // + 22 = 25 px for setSizeType(0) at density 2. Otherwise it is half the smaller side
        // minus the larger of half the arrow width and half the stroke.
        float inset = ring.arrowScale;

        // Adjust the bounds of the arc to accommodate for the arrow.
        inset = (inset > 0 ? ring.strokeWidth / 2f + inset : Math.min(bounds.width(), bounds.height()) / 2f -
                Math.max((ring.arrowWidth * ring.arrowScaleFactor) / 2f,
                        ring.strokeWidth / 2f));

        arcBounds.set(bounds.centerX() - inset,
                bounds.centerY() - inset,
                bounds.centerX() + inset,
                bounds.centerY() + inset);

        // Angles in degrees: for example, startAngle 0.1, endAngle 0.5 and rotationAngle 0.2 give
        // a start of 108 and a sweep of 252 − 108 = 144.
        final float startAngle = (ring.startAngle + ring.rotationAngle) * 360f;
        final float sweepAngle = (ring.endAngle + ring.rotationAngle) * 360f - startAngle;

        ring.paint.setColor(ring.currentColor);
        ring.paint.setAlpha(ring.alpha);

        // Shrink arcBounds so the background circle stays inside the stroke
        inset = ring.strokeWidth / 2f;
        // The inset is undone right after the circle, so the arc still uses the full bounds.
        arcBounds.inset(inset, inset);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2f,
                ring.circlePaint);
        arcBounds.inset(-inset, -inset);

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, ring.paint);

        if (ring.showArrow) {
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }

            // Radius of the arc, so that the arrow sits on it
            inset = Math.min(arcBounds.width(), arcBounds.height()) / 2f;

            // Update the path for the arrow.
            // Start at 0,0
            ring.arrowPath.moveTo(0, 0);
            // Line along the arrow's base.
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScaleFactor, 0);
            // Line to the point
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScaleFactor) / 2,
                    ring.arrowHeight * ring.arrowScaleFactor);
            // Offset so the arrow is centered on the arc.
            ring.arrowPath.offset(arcBounds.centerX() + inset - (ring.arrowWidth * ring.arrowScaleFactor) / 2f,
                    arcBounds.centerY() + ring.strokeWidth / 2f);
            ring.arrowPath.close();

            // Draw the arrow.
            ring.arrowPaint.setColor(ring.currentColor);
            ring.arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // The arrow is built at the arc's 0-degree point, so rotating by start plus sweep
            // turns it to the arc's end.
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrowPath, ring.arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return ring.alpha;
    }

    @Override
    public boolean isRunning() {
        // Reflects the animator's state, not the running field.
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint gets the filter; the arrow paint and the circle paint are unchanged.
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * @return The opacity class of the Drawable.
     */
    @Override
    public int getOpacity() {
        // Reported as translucent whatever the alpha or the colors.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Cancelling first means the snapshot below reads the ring as the last frame left it.
        animator.cancel();

        ring.startTrim = ring.startAngle;
        ring.endTrim = ring.endAngle;
        ring.startRotation = ring.rotationAngle;

        // An arc with visible length continues from where it is in a 666 ms cycle. An empty arc is
        // reset to zero and restarted with a 1332 ms cycle, and running is left as it was.
        if (ring.endTrim != ring.startTrim) {
            running = true;
            animator.setDuration(666L);
            animator.start();
        } else {
            ring.setColorIndex(0);
            ring.startTrim = 0f;
            ring.endTrim = 0f;
            ring.startRotation = 0f;
            ring.startAngle = 0f;
            ring.endAngle = 0f;
            ring.rotationAngle = 0f;
            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Zeroes every angle, the rotation and the color index and hides the arrow, then redraws.
        animator.cancel();
        rotation = 0f;
        ring.setShowArrow(false);
        ring.setColorIndex(0);
        ring.startTrim = 0f;
        ring.endTrim = 0f;
        ring.startRotation = 0f;
        ring.startAngle = 0f;
        ring.endAngle = 0f;
        ring.rotationAngle = 0f;
        invalidateSelf();
    }
}
