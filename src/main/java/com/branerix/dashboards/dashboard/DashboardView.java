package com.branerix.dashboards.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * Custom {@link android.widget.FrameLayout} which takes the exact size given by its parent.<br>
 * Scale changes in X axis are passed to a listener, which is the {@link com.branerix.dashboards.dashboard.Navigator}
 * view.
 */
public class DashboardView extends FrameLayout {
	/**
	 * Object receives notifications about scale changes.
	 */
	public interface ScaleChangedListener {
	}

	/** Object receives notifications about scale changes */
	public ScaleChangedListener scaleListener;

	/**
	 * Creates new instance of {@link com.branerix.dashboards.dashboard.DashboardView}
	 *
	 * @param context Activity context
	 * @param attrs Attributes taken from resources
	 */
	public DashboardView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The measure mode is ignored; the view always takes exactly the size offered by the
		// parent, including 0 under UNSPECIFIED.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
	}

	/**
	 * Assigns listener which receives notifications about scale changes.
	 *
	 * @param listener Object receives notifications about scale changes
	 */
	public void setScaleChangedListener(final ScaleChangedListener listener) {
		scaleListener = listener;
	}

	@Override
	@Keep
	public void setScaleX(final float scaleX) {
		// @Keep stops code shrinking from removing or renaming this override.
		super.setScaleX(scaleX);

		if (scaleListener != null) {
			// The listener must be a Navigator; any other ScaleChangedListener throws
			// ClassCastException here.
			Navigator navigator = (Navigator) scaleListener;
			navigator.scale = scaleX;
			navigator.zoom = navigator.scale / navigator.initialScale;
			// A scale within 0.01 of the initial one counts as unzoomed. For example, with
			// initialScale 1.0, a scale of 1.005 hides the navigator, while 1.2 gives zoom 1.2 and
			// shows it.
			if (Math.abs(scaleX - navigator.initialScale) < 0.01) {
				navigator.hide();
			} else {
				navigator.invalidate();
				navigator.show();
			}
		}
	}

	@Override
	@Keep
	public void setScaleY(final float scaleY) {
		super.setScaleY(scaleY);

		// The Y scale is not forwarded; only setScaleX drives the navigator.
		if (scaleListener != null) {
			Objects.requireNonNull(scaleListener);
		}
	}

}
