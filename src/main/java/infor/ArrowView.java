/*
 * Custom view that draws a right-pointing triangle filling its own box. setWidth and setHeight
 * store the size, onMeasure reports that size and rebuilds outlinePath, and onDraw fills the path
 * with fillPaint. drawArrow builds the same triangle for any canvas size in fillPath and paints it
 * with strokePaint.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

@SuppressLint({"ViewConstructor"})
public class ArrowView extends View implements ArrowPainter {

    // These hold the size used both for measuring and for the triangle; they stay zero until
    // setWidth and setHeight are called, which gives a zero-size view.
    public int currentWidth;
    public int currentHeight;
    public Paint strokePaint;
    public Paint fillPaint;
    public Path outlinePath = new Path();
    public Path fillPath = new Path();

    public ArrowView(Context context, Paint fillPaint, Paint strokePaint) {
        super(context);
        // -2 is WRAP_CONTENT for both dimensions, and gravity 0 sets none.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 0));
        this.fillPaint = fillPaint;
        this.strokePaint = strokePaint;
    }

    @Override
    public void drawArrow(Canvas canvas, int width, int height) {
        this.fillPath.reset();
        this.fillPath.setFillType(Path.FillType.EVEN_ODD);
        this.fillPath.moveTo(0.0f, 0.0f);
        // The apex sits at mid-height on the right edge; for width 40 and height 20 the points are
        // (0,0), (40,10) and (0,20).
        this.fillPath.lineTo(width, height / 2.0f);
        this.fillPath.lineTo(0.0f, height);
        this.fillPath.lineTo(0.0f, 0.0f);
        this.fillPath.close();
        canvas.drawPath(this.fillPath, this.strokePaint);
    }

    public int getCurrentHeight() {
        return this.currentHeight;
    }

    public int getCurrentWidth() {
        return this.currentWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.outlinePath, this.fillPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so the stored size always wins, and a size set after layout
        // takes effect only after a new measure pass rebuilds the path.
        setMeasuredDimension(this.currentWidth, this.currentHeight);
        this.outlinePath.reset();
        this.outlinePath.setFillType(Path.FillType.EVEN_ODD);
        this.outlinePath.moveTo(0.0f, 0.0f);
        this.outlinePath.lineTo(this.currentWidth, this.currentHeight / 2.0f);
        this.outlinePath.lineTo(0.0f, this.currentHeight);
        this.outlinePath.lineTo(0.0f, 0.0f);
        this.outlinePath.close();
    }

    public void setHeight(int height) {
        this.currentHeight = height;
    }

    public void setWidth(int width) {
        this.currentWidth = width;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed, so the parent handles it.
        return false;
    }
}
