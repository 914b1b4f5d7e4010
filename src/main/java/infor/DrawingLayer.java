package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The view of one free-hand drawing on the annotation overlay: its stroke, in the drawing's own
 * coordinates, and an outline while it is selected. The context menu's actions go to the callbacks
 * (the overlay): add a comment to the drawing, or remove it.
 */
@SuppressLint("ViewConstructor")
public class DrawingLayer extends View {
    public interface Callbacks {
        /** "Add comment": a note pointing at the drawing. */
        void onSelected(Drawing drawing);

        /** The drawing is deleted. */
        void onCleared(Drawing drawing);
    }

    /** The drawing shown (model and menu name the same object). */
    public final Drawing model;
    public final Drawing menu;
    public final Callbacks callbacks;
    public final Path path;
    /** The stroke. */
    public final Paint borderPaint;
    /** The dots at the stroke's ends while selected. */
    public final Paint fillPaint;
    public final Paint guidePaint;
    public boolean selected;

    public DrawingLayer(Context context, Drawing model, Path path, Paint strokePaint, Paint guidePaint, Callbacks callbacks) {
        super(context);
        this.model = model;
        this.menu = model;
        this.path = path;
        this.callbacks = callbacks;
        this.borderPaint = new Paint(strokePaint);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(strokePaint.getColor());
        this.guidePaint = guidePaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, borderPaint);
        if (selected) {
            float inset = guidePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, guidePaint);
            if (model.pathPoints != null && !model.pathPoints.isEmpty()) {
                float radius = borderPaint.getStrokeWidth();
                android.graphics.PointF first = model.pathPoints.get(0);
                android.graphics.PointF last = model.pathPoints.get(model.pathPoints.size() - 1);
                canvas.drawCircle(first.x, first.y, radius, fillPaint);
                canvas.drawCircle(last.x, last.y, radius, fillPaint);
            }
        }
    }
}
