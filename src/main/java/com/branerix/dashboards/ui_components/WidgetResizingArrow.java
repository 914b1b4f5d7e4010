/*
 * Small frame that draws a double-headed resize arrow. The arrow is drawn once in the constructor
 * into a square bitmap, rotated by a styled attribute and centred; onDraw only copies that bitmap,
 * and onAttachedToWindow sizes the view to it.
 */
package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.branerix.Dashboards.R;

import infor.AppUtils;
import infor.Styleable;

public class WidgetResizingArrow extends FrameLayout {
    public static final int STROKE_WIDTH = AppUtils.getDimensionPixelSize(R.dimen.edit_widget_resizing_arrow_stroke_width);

    public Paint paint;
    public Bitmap arrowBitmap;

    public WidgetResizingArrow(Context context, AttributeSet attrs) {
        super(context, attrs);

        //read attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.WidgetResizingArrow, 0, 0);
        // Index 0 of the styleable array holds the rotation in degrees, defaulting to 0.
        int rotation = typedArray.getInt(0, 0);
        typedArray.recycle();

        // A FrameLayout skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);

        final int sideLength = AppUtils.getDimensionPixelSize(R.dimen.edit_widget_resizing_arrow_size);
        // The arrow's thickness is three quarters of the side, made even so that half of it is a
        // whole number; e.g. side 30 gives 22.5, which rounds to 23 and is raised to 24.
        int x = Math.round(sideLength * 0.75f);
        if (x % 2 != 0) {
            x++;
        }

        arrowBitmap = Bitmap.createBitmap(sideLength, sideLength, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(arrowBitmap);

        // Rotates about the bitmap's centre, then shifts down to centre the arrow band; with side
        // 30 and thickness 24 the shift is 3.
        cacheCanvas.rotate(rotation, cacheCanvas.getWidth() / 2, cacheCanvas.getHeight() / 2);
        cacheCanvas.translate(0, (sideLength - x) / 2);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(STROKE_WIDTH);

        Path arrow = new Path();

        // off is half the thickness, so both tips sit at y = off on the left and right edges; with
        // thickness 24, off is 12 and shaftInset is 8, so the shaft spans y 8 to 16 between x 12
        // and side minus 12.
        int off = x / 2;
        arrow.moveTo(0, off);

        int shaftInset = Math.round(x / 3.0f);
        arrow.lineTo(off, 0);
        arrow.lineTo(off, shaftInset);
        arrow.lineTo(sideLength - off, shaftInset);
        arrow.lineTo(sideLength - off, 0);
        arrow.lineTo(sideLength, off);
        arrow.lineTo(sideLength - off, x);
        arrow.lineTo(sideLength - off, x - shaftInset);
        arrow.lineTo(off, x - shaftInset);
        arrow.lineTo(off, x);
        arrow.lineTo(0, off);

        // The same path is filled with the active color first and then stroked in white at
        // STROKE_WIDTH, giving the arrow a white outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(AppUtils.getColorFromRes(R.color.inforActiveElementColor));
        cacheCanvas.drawPath(arrow, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(AppUtils.getColorFromRes(R.color.internal_white));
        cacheCanvas.drawPath(arrow, paint);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        // Sizes the view to the bitmap's larger side; the parent must supply MarginLayoutParams or
        // this cast fails.
        params.width = params.height = Math.max(arrowBitmap.getWidth(), arrowBitmap.getHeight());
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn at the top-left corner, since rotation and centring are already part of the
        // bitmap.
        canvas.drawBitmap(arrowBitmap, 0, 0, paint);
    }
}
