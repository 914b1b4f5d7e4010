/*
 * Remembers the full text whenever it is set from outside and flags a refresh when the text or
 * size changes; the next draw lays the full text out at the padded width, counts the lines that
 * fit the padded height, and swaps in a trimmed copy ending in an ellipsis.
 */
package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shortens its text with an ellipsis to the lines that fit its height (also for
 * several lines, where TextView itself only ellipsizes one).
 */
public class EllipsizingTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "\u2026";

    public CharSequence fullText = "";
    public boolean needsRefresh;
    private boolean settingText;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The shortened copy that refreshText sets must not replace fullText, so this flag marks
        // that call.
        if (!settingText) {
            fullText = text == null ? "" : text;
            needsRefresh = true;
        }
        super.setText(text, type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needsRefresh = true;
    }

    public int getHeightWithoutPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Cuts the full text to the lines that fit the height, ending the last one with an ellipsis. */
    public void refreshText() {
        needsRefresh = false;
        int width = getWidthWithoutPadding();
        int height = getHeightWithoutPadding();
        if (width <= 0 || height <= 0) {
            return;
        }
        CharSequence text = fullText;
        Layout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        int lines = 0;
        // With 20-pixel lines and a height of 50, bottoms 20 and 40 fit but 60 does not, so lines
        // ends at 2.
        while (lines < layout.getLineCount() && layout.getLineBottom(lines) <= height) {
            lines++;
        }
        // When no line fits, or every line fits, the full text stays as it is.
        if (lines > 0 && lines < layout.getLineCount()) {
            String shown = text.subSequence(0, layout.getLineEnd(lines - 1)).toString().trim();
            // Drops one character at a time until the text plus ellipsis wraps to no more lines
            // than fit.
            while (shown.length() > 0 && new StaticLayout(shown + ELLIPSIS, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount() > lines) {
                shown = shown.substring(0, shown.length() - 1);
            }
            text = shown + ELLIPSIS;
        }
        // Skipping an unchanged text avoids setting it again on every draw.
        if (!text.toString().equals(getText().toString())) {
            settingText = true;
            setText(text);
            settingText = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsRefresh) {
            refreshText();
        }
        super.onDraw(canvas);
    }
}
