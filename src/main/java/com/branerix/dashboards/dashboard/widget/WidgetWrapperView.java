/*
 * Wraps a widget's view and, while its model needs refitting and its fragment is not drag-locked,
 * draws a dashed outline with a minimum-size message centred over the children.
 * createPlaceholderBitmap renders that overlay from the fragment's inner size, and dispatchDraw
 * builds it once per view and reuses it on later draws. setWidgetFragment supplies both the
 * fragment and the model, and dispatchDraw reads the fragment whenever a model is set.
 */
package com.branerix.dashboards.dashboard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.branerix.Dashboards.R;

import infor.AppUtils;
import infor.StringBuilders;

import java.util.StringTokenizer;

public class WidgetWrapperView extends FrameLayout {

    public static final int DASH_GAP = AppUtils.getDimensionPixelSize(R.dimen.edit_min_size_dash_gap);
    public static final int TEXT_SIZE = AppUtils.getDimensionPixelSize(R.dimen.edit_min_size_text_size);
    public static final int TEXT_RIGHT_MARGIN = AppUtils.getDimensionPixelSize(R.dimen.edit_min_size_text_right_margin);
    /**
     * Static, so a single lock is shared by every wrapper and guards creating each view's cached
     * bitmap.
     */
    public static final Object LOCK = new Object();

    public WidgetFragment fragment;
    public WidgetModel model;

    public Paint paint;
    /**
     * Built on first need and never rebuilt, so it keeps the inner size recorded in cachedWidth
     * and cachedHeight at that time.
     */
    public Bitmap cachedBitmap;
    public int cachedWidth;
    public int cachedHeight;

    public WidgetWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the outline and the right-aligned message, scaling the dash gap, text size and bitmap
     * size by scaleFactor but not TEXT_RIGHT_MARGIN. Inner width and height times scaleFactor must
     * come to at least 1, because Bitmap.createBitmap rejects zero sizes.
     */
    public static Bitmap createPlaceholderBitmap(WidgetFragment fragment, float scaleFactor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float stroke = AppUtils.dpToPx(1.0F);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(AppUtils.getColorFromRes(R.color.inforMinimumWidgetSizeRectangleColor));
        int dashGap = (int) Math.ceil(DASH_GAP * scaleFactor);
        paint.setPathEffect(new DashPathEffect(new float[]{dashGap, dashGap}, 0));

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(stroke);
        int textSize = (int) Math.ceil(TEXT_SIZE * scaleFactor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(AppUtils.getColorFromRes(R.color.inforMinimumWidgetSizeRectangleColor));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        int w = (int) (fragment.getInnerWidth() * scaleFactor);
        int h = (int) (fragment.getInnerHeight() * scaleFactor);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawRect(0, 0, w, h, paint);

        int textMaxWidth = w - TEXT_RIGHT_MARGIN;
        String message = AppUtils.getStringResource(R.string.edit_minimum_size);
        int numOfChars = message.length();
        int numOfCharsBreak = textPaint.breakText(message, false, textMaxWidth, null);
        // breakText counts how many characters fit within textMaxWidth; when all of them fit, the
        // message is drawn as one line with its baseline at textSize.
        if (numOfChars == numOfCharsBreak) {
            canvas.drawText(message, textMaxWidth, textSize, textPaint);
        } else {
            // wraps the message word by word, drawing one line per pass
            int line = 1;
            lines:
            while (true) {
                numOfCharsBreak = textPaint.breakText(message, false, textMaxWidth, null);
                StringBuilder textLine = new StringBuilder();
                StringTokenizer words = new StringTokenizer(message, " ");
                boolean isFirstWord = true;
                while (words.hasMoreTokens()) {
                    if (isFirstWord) {
                        isFirstWord = false;
                        textLine.append(words.nextToken());
                    } else {
                        String word = words.nextToken();
                        int possibleLength = textLine.length() + word.length() + 1;
                        if (possibleLength > numOfCharsBreak) {
                            StringBuilder nextLine = StringBuilders.of(word);
                            while (words.hasMoreTokens()) {
                                nextLine.append(" ").append(words.nextToken());
                            }
                            message = nextLine.toString();
                            canvas.drawText(textLine.toString(), textMaxWidth, line * textSize, textPaint);
                            line++;
                            continue lines;
                        } else {
                            textLine.append(" ").append(word);
                        }
                    }
                }
                canvas.drawText(textLine.toString(), textMaxWidth, line * textSize, textPaint);
                break;
            }
        }
        return b;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Children are drawn first, so the overlay lies on top of them.
        if (model != null && model.needsRefit && !fragment.isDragLocked) {
            if (cachedBitmap == null) {
                Object outerLock = LOCK;
                synchronized (outerLock) {
                    // Checked again inside the lock so that two draws cannot both build the
                    // bitmap.
                    if (cachedBitmap == null) {
                        cachedWidth= fragment.getInnerWidth();
                        cachedHeight = fragment.getInnerHeight();
                        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        cachedBitmap = createPlaceholderBitmap(fragment, 1);
                    }
                }
            }
            // Centred with the size recorded at build time; a 400-wide view with a 300-wide bitmap
            // draws it at x 50.
            canvas.drawBitmap(cachedBitmap, (getWidth() - cachedWidth) / 2, (getHeight() - cachedHeight) / 2, paint);
        }
    }

    /**
     * Takes the fragment's model at call time; a later change to fragment.model is not seen here.
     */
    public void setWidgetFragment(WidgetFragment f) {
        this.fragment = f;
        model = fragment.model;
    }
}
