/*
 * Draws one dot per page of a bound ViewPager along a horizontal or vertical axis, filling the dot
 * at currentItem with the active paint. setViewPager must come first: it resets the position to 0
 * and reads the page count from the adapter once, and setCurrentItem throws if no pager is bound.
 * The dot radius is a static field that every constructor sets to 4dp, so all instances share it.
 * onMeasure sizes the view for a row of dots, and onDraw centers the dots on the view's main axis.
 */
package com.branerix.dashboards.ui_components.view_pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.branerix.Dashboards.R;

import infor.AppUtils;
import infor.PagerAdapterBase;
import infor.Styleable;

public class ViewPagerBullets extends View {
    /**
     * Static, so it is shared by all instances and overwritten by every construction.
     */
    public static float dotRadius;
    public final Paint borderPaint;
    public int currentItem;
    public final SectionListener sectionListener;
    public final Paint inactivePaint;
    public Paint activePaint;
    public int pageCount;
    public ViewPager viewPager;
    public boolean vertical;

    public interface SectionListener {
    }

    public ViewPagerBullets(final Context context, AttributeSet attributes) {
        super(context, attributes, 0);
        this.inactivePaint = new Paint(1);
        this.borderPaint = new Paint(1);
        this.activePaint = new Paint(1);
        this.sectionListener = new SectionListener() {
        };
        dotRadius = AppUtils.dpToPx(4.0f);
        // Orientation comes from Styleable.CustomOrientation index 0. Only the value 1 selects
        // vertical, and any other value or an absent attribute gives horizontal.
        TypedArray purpose = context.getTheme().obtainStyledAttributes(attributes, Styleable.CustomOrientation, 0, 0);
        this.vertical = purpose.getInteger(0, 0) == 1;
        purpose.recycle();
        Paint pagerPaint = new Paint(1);
        // In the layout editor, fixed colors are used instead of color resources, and the
        // constructor returns early.
        if (isInEditMode()) {
            this.inactivePaint.setColor(-7829368);
            this.borderPaint.setColor(-16776961);
            pagerPaint.setColor(-16776961);
            this.activePaint.setColor(-16776961);
            return;
        }
        this.inactivePaint.setColor(AppUtils.getColorFromRes(R.color.inforActiveElementDisabledColor));
        this.borderPaint.setColor(AppUtils.getColorFromRes(R.color.inforCellSelectedColor));
        pagerPaint.setColor(AppUtils.getColorFromRes(R.color.inforSelectedColor));
        this.activePaint.setColor(AppUtils.getColorFromRes(R.color.inforCellSelectedColor));
    }

    public SectionListener getSectionListener() {
        return this.sectionListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager is bound and the adapter reported at least one page.
        if (this.viewPager != null) {
            if (this.pageCount != 0) {
                int offset;
                // A position past the last page is clamped to the last page. setCurrentItem
                // invalidates the view, so this frame is skipped and the next one draws the
                // clamped state.
                if (this.currentItem >= this.pageCount) {
                    offset = this.pageCount - 1;
                    setCurrentItem(offset);
                    return;
                }
                int width;
                // The main-axis length is the height when vertical and the width otherwise.
                if (this.vertical) {
                    width = getHeight();
                } else {
                    width = getWidth();
                }
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int paddingTop = getPaddingTop();
                // Example with pageCount 3, width 100, no padding and radius 4: spacing is 16 and
                // offset2 is 50 - 24 + 8 = 34, so the dots sit at 34, 50 and 66.
                float spacing = dotRadius * 4.0f;
                // Center of the bullets across the main axis
                float cx = paddingTop + dotRadius;
                // Center of the first bullet along the main axis, so that the row is centered
                float offset2 = (width - paddingLeft - paddingRight) / 2.0f - this.pageCount * spacing / 2.0f + (paddingLeft + dotRadius * 2.0f);
                float stroke = dotRadius;
                // With a stroked border, the filled dot shrinks by half the stroke so the ring
                // drawn at dotRadius fits around it. For example, a radius of 4 with a stroke of 2
                // gives a fill radius of 3.
                if (this.borderPaint.getStrokeWidth() > 0.0f) {
                    stroke = dotRadius - (this.borderPaint.getStrokeWidth() / 2.0f);
                }
                float radiusToDraw = stroke;
                float bulletHeight = dotRadius * 2.0f;
                float offsetDy;
                if (this.vertical) {
                    // Two guide lines are drawn with the inactive paint, each two radii from the
                    // dot centers, running parallel to the main axis.
                    canvas.drawLine(cx - bulletHeight, 0.0f, cx - bulletHeight, (float) getHeight(), this.inactivePaint);
                    canvas.drawLine(bulletHeight + cx, 0.0f, bulletHeight + cx, (float) getHeight(), this.inactivePaint);
                } else {
                    canvas.drawLine(0.0f, cx - bulletHeight, (float) getWidth(), cx - bulletHeight, this.inactivePaint);
                    canvas.drawLine(0.0f, bulletHeight + cx, (float) getWidth(), cx + bulletHeight, this.inactivePaint);
                }
                for (int i = 0; i < this.pageCount; i++) {
                    Paint paint;
                    float f2;
                    // The x and y coordinates swap with orientation: the main-axis position
                    // offset2 + i * spacing goes to y when vertical and to x otherwise, and cx
                    // takes the other coordinate.
                    if (this.vertical) {
                        offsetDy = cx;
                    } else {
                        offsetDy = offset2 + (((float) i) * spacing);
                    }
                    // offset is reused here as a flag: 1 for the current page and 0 for the rest.
                    offset = i == this.currentItem ? 1 : 0;
                    if (this.vertical) {
                        f2 = offset2 + (((float) i) * spacing);
                    } else {
                        f2 = cx;
                    }
                    if (offset != 0) {
                        paint = this.activePaint;
                    } else {
                        paint = this.inactivePaint;
                    }
                    canvas.drawCircle(offsetDy, f2, radiusToDraw, paint);
                    // The border ring is drawn only when the fill radius was reduced, which
                    // happens only when the border paint has a positive stroke width.
                    if (radiusToDraw != dotRadius) {
                        canvas.drawCircle(offsetDy, f2, dotRadius, this.borderPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Unless the width mode is MeasureSpec.EXACTLY (1073741824), the desired width is
        // computed. It is capped by the given size under AT_MOST (Integer.MIN_VALUE) and used as
        // is for UNSPECIFIED.
        if (specMode != 1073741824) {
            float horizontalPadding = getPaddingLeft() + getPaddingRight();
            // For 3 pages with radius 4 and no padding this is 2*8 + 3*8 + 1 = 41. The +1 keeps
            // the truncation from cutting off the last pixel.
            int desired = (int) ((this.pageCount - 1) * 2 * dotRadius + (this.pageCount * 2 * dotRadius + horizontalPadding) + 1.0f);
            if (specMode == Integer.MIN_VALUE) {
                specWidth = Math.min(desired, specWidth);
            } else {
                specWidth = desired;
            }
        }
        specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode != 1073741824) {
            // The height is one dot diameter plus vertical padding and 1. With radius 4 and no
            // padding, that is 8 + 1 = 9.
            int desired2 = (int) (dotRadius * 2.0f + getPaddingTop() + getPaddingBottom() + 1.0f);
            if (specMode == Integer.MIN_VALUE) {
                specHeight = Math.min(desired2, specHeight);
            } else {
                specHeight = desired2;
            }
        }
        setMeasuredDimension(specWidth, specHeight);
    }

    /**
     * No range check is made here. onDraw clamps values that are too large, and a negative value
     * leaves every dot inactive.
     */
    public void setCurrentItem(int currentItem) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.currentItem = currentItem;
        invalidate();
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        this.viewPager = view;
        this.currentItem = 0;
        androidx.viewpager.widget.PagerAdapter adapter = view.getAdapter();
        // Without an adapter the page count is 0, so onDraw draws nothing.
        this.pageCount = adapter != null ? adapter.getCount() : 0;
        invalidate();
    }
}
