package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the colour panel view of the margaritov colour-picker library (not served by a
 * registry): a box filled with its colour, framed in grey.
 */
public class ColorPickerPanelView extends View {
    private final Paint paint = new Paint();
    private int color = Color.BLACK;

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(color);
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
    }
}
