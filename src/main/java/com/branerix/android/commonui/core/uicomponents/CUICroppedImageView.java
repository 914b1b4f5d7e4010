/*
 * Image view that crops its bitmap into a circle or a rounded square, scaled like center crop,
 * with an optional fill behind it and a border stroke over it. Each image setter converts its
 * input into sourceBitmap. updateShader then rebuilds a BitmapShader and its matrix from that
 * bitmap and the current view size. onDraw paints fill, image and border from the cached paints
 * and radii. Size, border width, overlay, enabled state and image changes go through updateShader,
 * while colour changes only update a paint and invalidate.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import infor.Dimens;
import infor.Styleables;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * XML attributes of the CUICroppedImageView
 *
 * <table>
 *     <caption style="text-align: left;">Attributes</caption>
 *     <tr><th>XML attributes</th></tr>
 *     <tr><td>{@link Styleables#CUICroppedImageView_circle_image_border_color}</td></tr>
 *     <tr><td>{@link Styleables#CUICroppedImageView_circle_image_border_width}</td></tr>
 *     <tr><td>{@link Styleables#CUICroppedImageView_circle_image_border_overlay}</td></tr>
 *     <tr><td>{@link Styleables#CUICroppedImageView_circle_image_fill_color}</td></tr>
 * </table>
 */
public class CUICroppedImageView extends AppCompatImageView {

    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * contentRect is the area the image fills: the view bounds, inset by the border width unless
     * borderOverlay is set.
     */
    public final RectF contentRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public int borderColor = Color.BLACK;
    public int fillColor = Color.TRANSPARENT;

    public int borderWidth = 0;
    /**
     * sourceBitmap is the bitmap used while enabled; drawableBitmap caches a conversion of the
     * current drawable for the disabled state and is cleared by each image setter.
     */
    public Bitmap sourceBitmap;
    public BitmapShader shader;
    public Bitmap drawableBitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    public float circleRadius;
    public float borderRadius;
    public ColorFilter colorFilter;

    /**
     * Neither flag has an initializer, so if an overridden setter runs from the superclass
     * constructor, the true it leaves in pendingShaderUpdate survives field initialization and is
     * honoured at the end of this constructor.
     */
    public boolean initialized;
    public boolean pendingShaderUpdate;

    public boolean borderOverlay;

    public float cornerRadius;
    /**
     * 0 draws a circle and 1 a rounded square; onDraw draws nothing for any other value.
     */
    public final int shape;
    public ColorStateList tintList;


    public CUICroppedImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CUICroppedImageView, 0, 0);
        this.borderWidth = typedArray.getDimensionPixelSize(Styleables.CUICroppedImageView_circle_image_border_width, 0);
        borderColor = typedArray.getColor(Styleables.CUICroppedImageView_circle_image_border_color, Color.BLACK);
        borderOverlay = typedArray.getBoolean(Styleables.CUICroppedImageView_circle_image_border_overlay, false);
        fillColor = typedArray.getColor(Styleables.CUICroppedImageView_circle_image_fill_color, Color.TRANSPARENT);
        tintList = getImageTintList();
        shape = typedArray.getInteger(Styleables.CUICroppedImageView_shape, 0);
        typedArray.recycle();

        // The superclass is called directly because this class's setScaleType only validates and
        // never stores the value.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        cornerRadius = context.getResources().getDimension(Dimens.cui_circle_image_view_square_radius);

        initialized = true;

        if (pendingShaderUpdate) {
            updateShader();
            pendingShaderUpdate = false;
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap when there is no tint; other drawables are rendered
     * into a new bitmap, 2x2 for a ColorDrawable. With a tint list, the result is redrawn through
     * a PorterDuff filter using the colour for the drawable's current state, SRC_ATOP when no tint
     * mode is set. Any exception, such as createBitmap rejecting an intrinsic size of -1, yields
     * null.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {


            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (tintList == null) {
                    return bitmap;
                }
            } else if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            if (!(drawable instanceof BitmapDrawable)) {
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            if (tintList != null) {
                Bitmap tintedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tintedBitmap);
                Paint paint = new Paint();

                PorterDuff.Mode mode = getImageTintMode();
                if (mode == null) {
                    mode = PorterDuff.Mode.SRC_ATOP;
                }
                paint.setColorFilter(new PorterDuffColorFilter(tintList.getColorForState(drawable.getState(), tintList.getDefaultColor()), mode));
                canvas.drawBitmap(bitmap, 0f, 0f, paint);
                return tintedBitmap;
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Rebuilds the shader and all derived geometry. It returns early when width and height are
     * both 0 (onSizeChanged calls it again later), and only invalidates when sourceBitmap is null.
     */
    public final void updateShader() {
        if (!initialized) {
            pendingShaderUpdate = true;
            return;
        }
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        if (sourceBitmap == null) {
            invalidate();
            return;
        }

        // Disabled views use drawableBitmap, converting the current drawable on first use and
        // caching it until an image setter clears it; with no drawable they fall back to
        // sourceBitmap.
        Bitmap bitmap = isEnabled() ? sourceBitmap : drawableBitmap;

        if (bitmap == null) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                bitmap = drawableToBitmap(drawable);
                drawableBitmap = bitmap;
            } else {
                bitmap = sourceBitmap;
            }
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        viewRect.set(0f, 0f, getWidth(), getHeight());

        // The stroke is centred on its path, so subtracting the width keeps the whole stroke
        // inside the view: a 100x80 view with a 4 px border gives borderRadius = min(38, 48) = 38.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2f, (viewRect.width() - borderWidth) / 2f);

        contentRect.set(viewRect);
        if (!borderOverlay) {
            contentRect.inset(borderWidth, borderWidth);
        }
        // Continuing the example without overlay, contentRect is 92x72 and circleRadius is 36.
        circleRadius = Math.min(contentRect.height() / 2f, contentRect.width() / 2f);

        // Resets the matrix to identity before the new scale and translation are applied.
        shaderMatrix.set(null);

        float xTranslation = 0f;
        float yTranslation = 0f;
        float scale = 1f;

        // Cross-multiplied aspect comparison: when the bitmap is relatively wider than
        // contentRect, height decides the scale and the excess width is centred with a negative x
        // offset. A 200x100 bitmap in 92x72 gives 14400 > 9200, so scale = 0.72, scaled width =
        // 144 and xTranslation = (92 - 144) / 2 = -26.
        if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / bitmapHeight;
            xTranslation = (contentRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = contentRect.width() / bitmapWidth;
            yTranslation = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets have 0.5 added and are cast to int, giving whole pixels, then are shifted to
        // contentRect's origin so the image starts inside the border.
        shaderMatrix.postTranslate((int) (xTranslation + .5f) + contentRect.left, (int) (yTranslation + .5f) + contentRect.top);

        shader.setLocalMatrix(shaderMatrix);

        invalidate();
    }

    /**
     * Gets the border color of the drawable
     *
     * @return int representing the stroke color of the drawable
     */
    public int getBorderColor() {
        return this.borderColor;
    }

    /**
     * Sets the border color of the drawable
     *
     * @param borderColor int representing hex color code of the stroke color of the drawable
     */
    public void setBorderColor(int borderColor) {
        // A colour change leaves the geometry alone, so only the paint is updated and the view
        // redrawn; setFillColor follows the same pattern.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setFillColorResource(int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    /**
     * Gets the border width of the drawable
     *
     * @return int representing the stroke width of the drawable
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Sets the border width of the drawable
     *
     * @param borderWidth int representing the width of the stroke of the drawable
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // Width changes the radii and contentRect, so the shader is rebuilt.
        this.borderWidth = borderWidth;
        updateShader();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Passing false is accepted but not stored.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (sourceBitmap == null) {
            return;
        }

        // The fill is drawn first so transparent parts of the image show it, then the image, then
        // the border on top.
        switch (shape) {
            case 0: // circle
                if (fillColor != Color.TRANSPARENT) {
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, fillPaint);
                }
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, imagePaint);
                if (borderWidth != 0) {

                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, borderRadius, borderPaint);
                }
                break;
            case 1: // rounded square
                if (fillColor != Color.TRANSPARENT) {
                    // The rounded square uses the full view bounds for all three layers and a
                    // fixed cornerRadius taken from resources.
                    canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), cornerRadius, cornerRadius, fillPaint);
                }
                canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), cornerRadius, cornerRadius, imagePaint);
                if (borderWidth != 0) {
                    canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), cornerRadius, cornerRadius, borderPaint);
                }
                break;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP is accepted, and even that is not passed on, since the shader matrix
        // already produces that scaling.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        // The filter is set on imagePaint rather than passed to the superclass, so it affects only
        // the cropped image.
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        sourceBitmap = bitmap;
        // Clears the disabled-state cache so it is rebuilt from the new image.
        drawableBitmap = null;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        sourceBitmap = drawableToBitmap(drawable);
        drawableBitmap = null;
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        sourceBitmap = drawableToBitmap(getDrawable());
        drawableBitmap = null;
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null URI clears sourceBitmap, so onDraw draws nothing.
        sourceBitmap = uri != null ? drawableToBitmap(getDrawable()) : null;
        drawableBitmap = null;
        updateShader();
    }

    public void setTintList(ColorStateList colorStateList) {
        // Affects only later drawable conversions; nothing is reconverted or redrawn here.
        tintList = colorStateList;
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state selects sourceBitmap or drawableBitmap, so the shader is rebuilt.
        updateShader();
    }
}
