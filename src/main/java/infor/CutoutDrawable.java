/*
 * A Material shape drawable that erases a rectangle, set through setRect, out of what it has just
 * drawn. It paints the shape normally, then fills the rectangle with a DST_OUT paint, which
 * removes the pixels beneath it. The erase has to happen inside a layer, so the shape and the hole
 * are composed apart from whatever lies behind them.
 */
package infor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CutoutDrawable extends com.google.android.material.shape.MaterialShapeDrawable {
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect;
    public int savedLayerId;

    public CutoutDrawable() {
        this((com.google.android.material.shape.ShapeAppearanceModel) null);
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable.Callback cb = getCallback();
        if (cb instanceof View) {
            View view = (View) cb;
            // When hosted by a View, the view is switched to a hardware layer (type 2), so DST_OUT
            // clears only this view's pixels.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            // Without a host View, an offscreen layer the size of the canvas plays the same role
            // and is restored after the cutout.
            this.savedLayerId = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.rect, this.clearPaint);
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.savedLayerId);
        }
    }

    public void setRect(float left, float top, float right, float bottom) {
        // The drawable is invalidated only when an edge actually moves, which avoids redrawing on
        // repeated calls with the same values.
        if (left != this.rect.left || top != this.rect.top || right != this.rect.right || bottom != this.rect.bottom) {
            this.rect.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public CutoutDrawable(com.google.android.material.shape.ShapeAppearanceModel shapeState) {
        super(shapeState != null ? shapeState : new com.google.android.material.shape.ShapeAppearanceModel());
        this.rect = new RectF();
        this.clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With DST_OUT only the paint's alpha matters; -1 is fully opaque, so the rectangle is
        // erased completely.
        this.clearPaint.setColor(-1);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
}
