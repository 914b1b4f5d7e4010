package com.branerix.dashboards.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.workspace.TwoDScrollView;

import infor.AnimationDurations;
import infor.AppUtils;
import androidx.appcompat.widget.AppCompatImageView;
import infor.LayoutChangeHandler;
import infor.NavigatorTask;
import infor.ScreenshotStore;

/**
 * Miniature view showing dashboard and current position of dashboard's view instance.<br>
 * It is autohidden and appears as a "toast".
 *
 */
public class Navigator extends AppCompatImageView implements TwoDScrollView.ScrollListener, DashboardView.ScaleChangedListener {
	/** Alpha of contents image */
	public static final int IMAGE_ALPHA;
	/** Alpha of contents overlay */
	public static final int OVERLAY_ALPHA;

	/** Receives navigation requests and visibility changes of the navigator */
	public interface NavigatorListener {
	}

	static {
		// These are 40% and 70% of 255: 102 for the overlay, and 178.5 rounded to 179 for the
		// image.
		OVERLAY_ALPHA = (int) Math.round(102.0);
		IMAGE_ALPHA = (int) Math.round(178.5);
	}

	/** Is navigator currently is visible? */
	public boolean visible;
	/** Is navigator currently is touched? */
	public boolean touching;
	/** Is navigator enabled by end user? */
	public boolean enabled = true;

	/** Paint for outer border */
	public Paint outerBorderPaint;
	/** Paint for inner border */
	public Paint innerBorderPaint;
	/** Paint to fill shape */
	public Paint fillPaint;

	/** Handles requests to show, hide or refresh itself after changes in hierarchy */
	public Handler handler;
	/** Task runs to show itself */
	public Runnable showTask;
	/** Task runs to hide itself */
	public Runnable hideTask;
	/** Task runs after hide animation is complete */
	public Runnable hideEndAction;

	/** Interface object to receive information about requests to show component. */
	public NavigatorListener listener;
	/** Transform applied to touch events before they are mapped to dashboard positions. */
	public Matrix touchMatrix;

	/** Scale factor to fit navigator into screen */
	public float fitScale;
	/** Initial scale to calculate is dashboard is scalled or not */
	public float initialScale;
	/** Current scale of full-sized dashboard view */
	public float scale;
	/** Zoom factor to apply to image */
	public float zoom;

	/** Half of width, used to center view when dashboard scrolls */
	public float halfWidth;
	/** Half of height, used to center view when dashboard scrolls */
	public float halfHeight;

	/** Rendered bitmap of navigator contents offset */
	public int offsetX;
	/** Rendered bitmap of navigator contents offset */
	public int offsetY;

	/**
	 * Creates navigator view.
	 *
	 * @param context Context to create view
	 * @param attrs Layout attributes taken from XML file
	 */
	public Navigator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		handler = new Handler();
		showTask = new NavigatorTask(this, 0);
		hideTask = new NavigatorTask(this, 2);
		hideEndAction = new NavigatorTask(this, 1);

		touchMatrix = new Matrix();

		setScaleType(ImageView.ScaleType.CENTER);

		// Padding equals the outer border thickness so the image sits inside the border stroke.
		final int outlineThickness = AppUtils.getDimensionPixelSize(R.dimen.navigation_view_outer_rectangle_thickness);
		setPadding(outlineThickness, outlineThickness, outlineThickness, outlineThickness);

		outerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outerBorderPaint.setColor(AppUtils.getColorFromRes(R.color.dashboardNavigationViewOuterBorder));
		outerBorderPaint.setStrokeWidth(AppUtils.getDimensionPixelSize(R.dimen.navigation_view_outer_rectangle_thickness));
		outerBorderPaint.setStyle(Paint.Style.STROKE);

		innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		innerBorderPaint.setColor(AppUtils.getColorFromRes(R.color.dashboardNavigationViewInnerBorder));
		innerBorderPaint.setStrokeWidth(AppUtils.getDimensionPixelSize(R.dimen.navigation_view_inner_rectangle_thickness));
		innerBorderPaint.setStyle(Paint.Style.STROKE);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(AppUtils.getColorFromRes(R.color.hotspotStandardColor));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAlpha(OVERLAY_ALPHA);

		setImageAlpha(IMAGE_ALPHA);

		addOnLayoutChangeListener(new LayoutChangeHandler(this));
	}

	@Override
	public boolean isShown() {
		// Reports the logical visible flag, not the view hierarchy state. The flag turns false as
		// soon as the hide animation starts.
		return visible;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Layout params exist once the view is attached, and updateSize writes to them.
		updateSize(null);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Pending show and hide tasks are dropped so none runs on a detached view. The listener is
		// released as well.
		handler.removeCallbacks(hideTask);
		handler.removeCallbacks(showTask);

		listener = null;
	}

	@Override
	public void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);

		// draw border for bitmap
		canvas.drawRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), outerBorderPaint);

		// Maps the dashboard scroll offset into navigator pixels for the viewport rectangle. For
		// example, offsetX 1000, fitScale 0.2 and zoom 2 give x = 100.
		float x = offsetX * fitScale / zoom;
		float y = offsetY * fitScale / zoom;
		float left = getPaddingLeft() + x;
		float top = getPaddingTop() + y;
		float right = left + halfWidth * 2f * fitScale / zoom;
		float bottom = top + halfHeight * 2f * fitScale / zoom;

		canvas.drawRect(left, top, right, bottom, innerBorderPaint);
		canvas.drawRect(left, top, right, bottom, fillPaint);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		int action = event.getActionMasked();
		switch (action) {
		// A touch cancels auto-hide; lifting or cancelling it schedules a hide 2 s later.
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(hideTask);
			touching = true;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			handler.postDelayed(hideTask, 2000L);
			break;
		}

		// Touches are consumed only while a listener is set.
		if (listener != null) {
			event.transform(touchMatrix);
			// The event is transformed in place. Points outside the view are ignored but still
			// consumed.
			if (event.getX() > 0f && event.getX() < getWidth() &&
				event.getY() > 0f && event.getY() < getHeight()) {
				((DashboardFragment) listener).workspaceScrollView.scrollTo(Math.round((event.getX() / fitScale * zoom) - halfWidth),
						Math.round((event.getY() / fitScale * zoom) - halfHeight));
			}
			return true;
		}
		return false;
	}

	/**
	 * initialScale must be nonzero, or zoom becomes infinite or NaN.
	 */
	public void setInitialScale(float initialScale) {
		this.initialScale = initialScale;
		zoom = scale / initialScale;
	}

	/**
	 * Allows to enable or disable navigation.
	 *
	 * @param activated Is navigation enabled or not
	 */
	public void setNavigationActivated(final boolean activated) {
		enabled = activated;
		if (!activated) {
			// hide component to avoid unintended navigation
			hide();
		}
	}

	/**
	 * Assigns object which receives notifications about positioning changes of navigator object.
	 *
	 * @param type Object which receives information of requested position changes
	 */
	public void setNavigatorListener(final NavigatorListener type) {
		listener = type;
	}

	/** Hides navigator with an animation unless it is touched */
	public final void hide() {
		// Does nothing when already hidden or while touched. visible is cleared at once, before
		// the slide-down animation ends.
		if (this.visible && !touching) {
			clearAnimation();

			animate().setDuration(AnimationDurations.DEFAULT)
					.setInterpolator(new AnticipateInterpolator(2f)).translationY(getHeight() * 2).withEndAction(hideEndAction);
			visible = false;
			if (listener != null) {
				((DashboardFragment) listener).setBackgroundDimmed(false);
			}
		}
	}

	/** Requests navigator to show and hide after some interval */
	public final void show() {
		// Does nothing when navigation is disabled. When already visible, only the hide timer is
		// reset; the bitmap is refreshed only when the navigator first appears.
		if (enabled) {
			if (visible) {
				handler.removeCallbacks(hideTask);
			} else {
				updateBitmap();

				clearAnimation();
				// Starts twice its height below its place, then slides up with an overshoot.
				setTranslationY(getHeight() * 2);
				setVisibility(View.VISIBLE);
				animate().setDuration(AnimationDurations.DEFAULT)
						.setInterpolator(new OvershootInterpolator(2f)).translationY(0);
				visible = true;
				if (listener != null) {
					((DashboardFragment) listener).setBackgroundDimmed(true);
				}
			}
			// Auto-hide is not scheduled while touched; lifting the finger schedules it instead.
			if (!touching) {
				handler.postDelayed(hideTask, 2000L);
			}
		}
	}

	/** Captures the current dashboard snapshot as navigator image. */
	public final void updateBitmap() {
		// update image and overlay size and position
		setImageBitmap(ScreenshotStore.captureView(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom(), false));
	}

	/**
	 * Fits the navigator to the stage aspect ratio, with the shorter side equal to
	 * navigation_view_width. For example, base 100 on a 1600x800 stage gives 200x100 and fitScale
	 * 0.125, and an 800x1600 stage gives 100x200 and fitScale 0.125.
	 */
	public final void updateSize(final Point layoutSize) {
		int baseLength = AppUtils.getDimensionPixelSize(R.dimen.navigation_view_width);
		float stageWidth;
		float stageHeight;

		if (layoutSize == null) {
			// no layout size given: use current activity dimensions
			stageWidth = AppUtils.dpToPxFloat(AppUtils.getCurrentActivityWidthDp());
			stageHeight = AppUtils.dpToPxFloat(AppUtils.getCurrentActivityHeightDp());
		} else {
			stageWidth = AppUtils.dpToPxFloat(layoutSize.x);
			stageHeight = AppUtils.dpToPxFloat(layoutSize.y);
		}

		int height;
		if (stageWidth > stageHeight) {
			float sideRatio = stageHeight / stageWidth;
			int width = Math.round(baseLength / sideRatio);
			height = baseLength;
			baseLength = width;
		} else {
			float sideRatio = stageWidth / stageHeight;
			height = Math.round(baseLength / sideRatio);
		}
		getLayoutParams().width = baseLength;
		getLayoutParams().height = height;
		fitScale = baseLength / stageWidth;

		// Half of the visible area (the scroll view), so that a tapped spot is centred in it.
		if (listener != null) {
			halfWidth = ((DashboardFragment) listener).workspaceScrollView.getWidth() / 2f;
			halfHeight = ((DashboardFragment) listener).workspaceScrollView.getHeight() / 2f;
		}

		// A hardware layer is used only when the size fits the maximum texture size.
		if (AppUtils.fitsInMaxTexture(baseLength, height)) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	public void scheduleRefresh(final boolean forceRebuild) {
		// A rebuild shows the navigator after 5 s. Otherwise the image is refreshed only while the
		// view's visibility is VISIBLE.
		if (forceRebuild) {
			handler.postDelayed(showTask, 5000L);
		} else if (getVisibility() == View.VISIBLE) {
			updateBitmap();
		}
	}

	/**
	 * The annotation overlay added or removed a note or a drawing: the navigator image (a capture
	 * of the dashboard) is taken again, as after any other change of the dashboard's look.
	 */
	public void updateAnnotationState(final boolean forceRebuild) {
		scheduleRefresh(forceRebuild);
	}
}
