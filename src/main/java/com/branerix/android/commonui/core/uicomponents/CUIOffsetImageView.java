package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import infor.ImageState;

/**
 * Image view for a frame picture (a phone or tablet outline) drawn scaled to fit and centred.
 * After each layout it publishes where the picture landed: its scale from the picture's own
 * pixels and the offset of its top-left corner, so content can be placed inside the frame.
 */
public class CUIOffsetImageView extends AppCompatImageView {
    private final MutableLiveData<ImageState> scaleAndOffsetData = new MutableLiveData<>();

    public CUIOffsetImageView(Context context) {
        this(context, null);
    }

    public CUIOffsetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public LiveData<ImageState> getScaleAndOffsetData() {
        return scaleAndOffsetData;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ImageState state = computeState(right - left, bottom - top);
        if (!state.equals(scaleAndOffsetData.getValue())) {
            scaleAndOffsetData.setValue(state);
        }
    }

    /** Fit-centre placement of the drawable in a view of the given size (inside the padding). */
    public ImageState computeState(int width, int height) {
        Drawable drawable = getDrawable();
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || availableWidth <= 0 || availableHeight <= 0) {
            return new ImageState(1.0f, getPaddingLeft(), getPaddingTop());
        }
        float scale = Math.min(availableWidth / (float) drawable.getIntrinsicWidth(),
                availableHeight / (float) drawable.getIntrinsicHeight());
        int horizontal = getPaddingLeft() + Math.round((availableWidth - drawable.getIntrinsicWidth() * scale) / 2f);
        int vertical = getPaddingTop() + Math.round((availableHeight - drawable.getIntrinsicHeight() * scale) / 2f);
        return new ImageState(scale, horizontal, vertical);
    }
}
