/*
 * Draws a circular badge: a filled circle and a stroked ring are painted behind an ImageView that
 * spacer views center through two constraint chains. The constructor reads XML attributes (border
 * width, colors, tint, image size and drawable), falls back to a 3dp border with an opaque black
 * border color, and then builds the layout. Colors are kept in nullable fields; each setter copies
 * its value into a Paint or the image tint and asks for a redraw, and onDraw reads those fields.
 * animateColors runs one ValueAnimator at a time, cancelling the previous one, and hands an update
 * listener the starting and target colors.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import infor.ActivityUiKt;
import infor.ColorAnimatorUpdateListener;
import kotlin.math.MathKt;
import infor.R;

public final class CUIImageViewInCircle extends ConstraintLayout {
    /**
     * Null means no tint has been set; setImageResource only tints the loaded drawable when this
     * is non-null.
     */
    public Integer tintColor;
    public static final int ZERO = 0;
    public final Paint fillPaint;
    public final Paint borderPaint;
    /**
     * Stroke width in pixels; setBorderWidth keeps it in step with borderPaint, and onDraw also
     * uses it to shrink the ring's radius.
     */
    public float borderWidth;
    /**
     * Animator started by the latest animateColors call; a later call cancels it.
     */
    public Animator currentAnimator;
    /**
     * Null or 0 means onDraw paints no fill circle.
     */
    public Integer fillColor;
    public Integer borderColor;
    public ImageView imageView;

    public CUIImageViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        // Set before attributes are read so the ring has a color even when attrs is null;
        // MEASURED_STATE_MASK as a color is opaque black.
        this.borderColor = View.MEASURED_STATE_MASK;
        this.imageView = new ImageView(context);


        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CUIImageViewInCircle, 0, 0);
            int i = R.styleable.CUIImageViewInCircle_border_width;

                DisplayMetrics metrics = new DisplayMetrics();
                ActivityUiKt.getDefaultDisplay(context).getRealMetrics(metrics);
                // The default is 3dp converted to pixels from the real display density, so
                // densityDpi 480 gives 480 * 3 / 160 = 9 px; a border_width in XML overrides it.
                setBorderWidth(a.getDimensionPixelSize(i, MathKt.roundToInt(((float) metrics.densityDpi) * 3.0f / ((float) 160))));
                setBorderColor(a.getColor(R.styleable.CUIImageViewInCircle_border_color, View.MEASURED_STATE_MASK));
                // 0 is treated as "not given", so a transparent fill_color leaves fillColor null
                // and no fill is drawn; tint_color below works the same way.
                int fillColor = a.getColor(R.styleable.CUIImageViewInCircle_fill_color, 0);
                if (fillColor != 0) {
                    this.setFillColor(fillColor);
                }

                int tintColor = a.getColor(R.styleable.CUIImageViewInCircle_tint_color, 0);
                if (tintColor != 0) {
                    this.setTintColor(tintColor);
                }

                // -2 is WRAP_CONTENT, used when the size attribute is absent.
                int imageWidth = a.getDimensionPixelSize(R.styleable.CUIImageViewInCircle_image_width, -2);
                int imageHeight = a.getDimensionPixelSize(R.styleable.CUIImageViewInCircle_image_height, -2);

                // The image takes 60% of the requested size so it fits inside the circle
                ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(imageWidth != -2 ? MathKt.roundToInt((float) imageWidth * 0.6f) : imageWidth, imageHeight != -2 ? MathKt.roundToInt((float) imageHeight * 0.6f) : imageHeight);
                // For example, an image_width of 100 px becomes 60 px, while a size left as
                // WRAP_CONTENT passes through unscaled.
                this.imageView.setLayoutParams(imageParams);
                // A missing image_drawable attribute gives null, which leaves the ImageView empty.
                this.setImageDrawable(a.getDrawable(R.styleable.CUIImageViewInCircle_image_drawable));
                a.recycle();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            ActivityUiKt.getDefaultDisplay(context).getRealMetrics(metrics);
            // Without attributes the same 3dp width is used but not rounded, so it can be a
            // fractional pixel value.
            setBorderWidth(((float) metrics.densityDpi) * 3.0f / ((float) 160));
        }

        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(this.borderWidth);

        // The image and every spacer need IDs because ConstraintSet refers to views only by ID.
        this.imageView.setId(View.generateViewId());

        this.addView(this.imageView);
        Space topSpace = new Space(context);
        topSpace.setId(View.generateViewId());
        // Zero-size params make each spacer a match-constraints view, so its size comes from its
        // chain weight.
        topSpace.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        this.addView(topSpace);
        Space bottomSpace = new Space(context);
        bottomSpace.setId(View.generateViewId());
        bottomSpace.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        this.addView(bottomSpace);
        Space leftSpace = new Space(context);
        leftSpace.setId(View.generateViewId());
        leftSpace.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        this.addView(leftSpace);
        Space rightSpace = new Space(context);
        rightSpace.setId(View.generateViewId());
        rightSpace.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        this.addView(rightSpace);
        ConstraintSet set = new ConstraintSet();
        // clone copies the constraints of the children just added, so the connections below build
        // on them.
        set.clone(this);

        // Horizontal chain: left space, image, right space
        int[] horizontalChainElements = new int[]{leftSpace.getId(), this.imageView.getId(), rightSpace.getId()};

        // Style 0 is the spread chain; the style set on the chain head governs the whole chain.
        set.getConstraint(horizontalChainElements[0]).layout.horizontalChainStyle = 0;
        // Side codes are 1 left, 2 right, 3 top, 4 bottom, 6 start and 7 end, and target 0 is the
        // parent; this pins the head's left edge to the parent.
        set.connect(horizontalChainElements[0], 1, 0, 1, -1);

        for (int i = 1; i < horizontalChainElements.length; ++i) {
            int chainId = horizontalChainElements[i];
            int previous = i - 1;
            // Each element is linked both ways with its predecessor; those mutual links are what
            // turn the three views into a chain.
            set.connect(chainId, 1, horizontalChainElements[previous], 2, -1);
            set.connect(horizontalChainElements[previous], 2, horizontalChainElements[i], 1, -1);
        }

        // Pinning the tail to the parent's right edge closes the chain across the full width.
        set.connect(horizontalChainElements[horizontalChainElements.length - 1], 2, 0, 2, -1);

        // Vertical chain: top space, image, bottom space
        int[] verticalChainElements = new int[]{topSpace.getId(), this.imageView.getId(), bottomSpace.getId()};

        set.getConstraint(verticalChainElements[0]).layout.verticalChainStyle = 0;
        set.connect(verticalChainElements[0], 3, 0, 3, 0);

        for (int i = 1; i < verticalChainElements.length; ++i) {
            int chainId = verticalChainElements[i];
            int previous = i - 1;
            set.connect(chainId, 3, verticalChainElements[previous], 4, 0);
            set.connect(verticalChainElements[previous], 4, verticalChainElements[i], 3, 0);
        }

        set.connect(verticalChainElements[verticalChainElements.length - 1], 4, 0, 4, 0);
        // The top and bottom spacers stretch across the full width of the parent, while the left
        // and right spacers are held vertically between them.
        set.connect(topSpace.getId(), 1, 0, 1);
        set.connect(topSpace.getId(), 2, 0, 2);
        set.connect(bottomSpace.getId(), 6, 0, 6);
        set.connect(bottomSpace.getId(), 7, 0, 7);
        set.connect(leftSpace.getId(), 3, topSpace.getId(), 4);
        set.connect(leftSpace.getId(), 4, bottomSpace.getId(), 3);
        set.connect(rightSpace.getId(), 3, topSpace.getId(), 4);
        set.connect(rightSpace.getId(), 4, bottomSpace.getId(), 3);
        // Only the spacers carry weights, and equal weights on each axis split the leftover space
        // evenly, which keeps the fixed-size image centered.
        set.getConstraint(leftSpace.getId()).layout.horizontalWeight = 0.2F;
        set.getConstraint(rightSpace.getId()).layout.horizontalWeight = 0.2F;
        set.getConstraint(topSpace.getId()).layout.verticalWeight = 0.2F;
        set.getConstraint(bottomSpace.getId()).layout.verticalWeight = 0.2F;
        // applyTo writes the built constraints into the children's layout params.
        set.applyTo(this);
        this.setConstraintSet(null);
        this.requestLayout();
        // ViewGroups skip onDraw by default, so without this neither circle would be painted.
        this.setWillNotDraw(false);
    }

    public final Integer getBorderColor() {
        return this.borderColor;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final Integer getFillColor() {
        return this.fillColor;
    }

    public final Integer getTintColor() {
        return this.tintColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Integer color = this.fillColor;
        if (color != null) {
            Integer current = this.fillColor;
            if (current == null || current != 0) {
                // The fill circle is centered and takes the largest radius that fits the shorter
                // side.
                canvas.drawCircle((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, Math.min((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F), this.fillPaint);
            }
        }

        color = this.borderColor;
        if (color != null) {
            color = this.borderColor;
            if (color == null || color != 0) {
                // A stroke is drawn centered on its path, so the radius loses half the stroke
                // width to keep the ring inside the view; a width of 100 and borderWidth 9 give a
                // radius of 45.5, and the stroke reaches out to 50.
                canvas.drawCircle((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, Math.min(((float)this.getWidth() - this.borderWidth) / 2.0F, ((float)this.getHeight() - this.borderWidth) / 2.0F), this.borderPaint);
            }
        }

        // The circles are painted here, and the children are drawn after onDraw, so the image
        // appears on top of them.
        super.onDraw(canvas);
    }

    public final void animateColors(Integer fillColor, Integer borderColor, Integer imageColor, long duration) {
        // The animator has no target; only the update listener consumes its progress.
        ValueAnimator newAnimator = ValueAnimator.ofFloat(new float[]{1.0F});
        Integer currentFill = this.fillColor;
        // A null current color makes the animation start from 0.
        int startingFillColor = currentFill == null ? 0 : currentFill;
        Integer currentBorder = this.borderColor;
        int startingBorderColor = currentBorder == null ? 0 : currentBorder;
        Integer currentTint = this.tintColor;
        int startingImageColor = currentTint == null ? 0 : currentTint;
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // The starting colors are read from the fields at call time, before any previous animator
        // is cancelled.
        ColorAnimatorUpdateListener updateListener = new ColorAnimatorUpdateListener(fillColor, this, argbEvaluator, startingFillColor, borderColor, startingBorderColor, imageColor, startingImageColor);
        AnimatorCleanupListener cleanupListener = new AnimatorCleanupListener(newAnimator);
        newAnimator.addUpdateListener(updateListener);
        newAnimator.addListener(cleanupListener);
        newAnimator.setDuration(duration);
        Animator previousAnimator = this.currentAnimator;
        if (previousAnimator != null) {
            // Cancelling fires the old animator's cleanup listener, which removes its update
            // listener, so only the new animation changes colors from here on.
            previousAnimator.cancel();
        }

        // Stored before start, so currentAnimator always refers to the most recently started
        // animation.
        this.currentAnimator = newAnimator;
        newAnimator.start();
    }

    public final void setBorderColor(Integer value) {
        this.borderColor = value;
        Integer current = this.borderColor;
        // A null value leaves the paint's old color in place, but onDraw skips the ring anyway
        // because the field is null.
        if (current != null) {
            int color = current;
            this.borderPaint.setColor(color);
        }

        this.invalidate();
    }

    public final void setBorderWidth(float value) {
        this.borderWidth = value;
        // onDraw reads the width for both the stroke and the ring's radius, so both change
        // together.
        this.borderPaint.setStrokeWidth(this.borderWidth);
        this.invalidate();
    }

    public final void setFillColor(Integer value) {
        this.fillColor = value;
        Integer current = this.fillColor;
        // As with the border, null keeps the paint's old color, and onDraw then skips the fill.
        if (current != null) {
            int color = current;
            this.fillPaint.setColor(color);
        }

        this.invalidate();
    }

    public final void setImageBitmap(Bitmap resource) {
        this.imageView.setImageBitmap(resource);
    }

    public final void setImageDrawable(Drawable value) {
        // Unlike setImageResource, these do not tint the drawable itself; any tint list set by
        // setTintColor on the ImageView still applies.
        this.imageView.setImageDrawable(value);
    }

    public final void setImageResource(int resId) {
        Integer value = this.tintColor;
        Drawable dr;
        if (value != null) {
            Drawable mutated = null;
            Context context = this.getContext();
            Drawable dr2 = context != null ? context.getDrawable(resId) : null;
            if (dr2 != null) {
                // mutate gives this drawable its own state, so setTint does not recolor other
                // users of the same resource.
                mutated = dr2.mutate();
            }

            dr = mutated;
            if (dr != null) {
                dr.setTint(value.intValue());
                this.imageView.setImageDrawable(dr);
                return;
            }
        }

        // Reached when no tint is set or the drawable could not be loaded.
        this.imageView.setImageResource(resId);
    }

    public final void setTintColor(Integer value) {
        this.tintColor = value;
        Integer imageColor = this.tintColor;
        if (imageColor != null) {
            int color = imageColor;
            // A null value leaves any earlier tint list on the ImageView in place.
            this.imageView.setImageTintList(ColorStateList.valueOf(color));
        }

    }
}
