/*
 * SeekBar built with the seekBarStyle attribute. It first runs ThemeChecker on itself, then
 * creates a SeekBarDrawableHelper that loads its attributes with that same style attribute. The
 * overrides forward drawable-state changes, state jumps and drawing to the helper's drawable, so
 * that drawable follows the bar's drawable state.
 */
package infor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that checks the app theme and keeps a helper-managed drawable in step with its state.
 */
public class TintedSeekBar extends SeekBar {

  public final SeekBarDrawableHelper tintHelper;

  public TintedSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs, AttrIds.seekBarStyle);

    // The theme check runs before the helper reads any attributes.
    ThemeChecker.check(this, getContext());
    int defStyleAttr = AttrIds.seekBarStyle;

    SeekBarDrawableHelper tintHelper = new SeekBarDrawableHelper(this);
    this.tintHelper = tintHelper;
    tintHelper.loadAttributes(attrs, defStyleAttr);
  }

  @Override public void drawableStateChanged() {
    super.drawableStateChanged();
    SeekBarDrawableHelper helper = this.tintHelper;
    Drawable drawable = helper.drawable;
    // setState returns true only when the drawable's look changed, so the view is invalidated only
    // then.
    if (drawable != null && drawable.isStateful() && drawable.setState(helper.view.getDrawableState())) {
      helper.view.invalidateDrawable(drawable);
    }
  }

  @Override public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    SeekBarDrawableHelper helper = this.tintHelper;
    Drawable track = helper.drawable;
    // The helper's drawable can be null, in which case there is nothing to jump.
    if (track != null) {
      track.jumpToCurrentState();
    }
  }

  @Override public synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    SeekBarDrawableHelper helper = this.tintHelper;
    // The helper draws after the SeekBar itself, so its output is painted over the standard bar.
    helper.draw(canvas);
  }
}
