/*
 * Runnable that places a copy view over a given screen location, makes it visible and animates it
 * in one of two ways chosen by the constructor used. In one way, the widget animation is handed to
 * the transition's animateCopy. In the other, the copy shrinks toward the dashboard's add-widget
 * button while dropping down the workspace and fading out, and the button's tint flashes to
 * another color and back. Listeners restore the button afterwards. On-screen locations and widths
 * are read inside run, so they reflect the layout at the moment it executes.
 */
package infor;

import com.branerix.dashboards.dashboard.widget.WidgetModel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;

public final class FabRevealRunnable implements Runnable {
   // 0: animate the copy into the dashboard's add-widget button, 1: animate a widget copy
   public final int mode;
   public final WidgetTransition transition;
   public final FrameLayout copyView;
   public final int[] startLocation;
   public final Bitmap snapshot;
   public final ApplicationActivity activity;
   public final ViewGroup container;
   /**
    * Holds a DashboardFragment when mode is 0 and a WidgetModel when mode is 1; run casts it
    * according to mode.
    */
   public final Object target;

   /**
    * Sets mode 0, which animates the copy toward the fragment's add-widget button.
    */
   public FabRevealRunnable(WidgetTransition transition, FrameLayout copyView, int[] startLocation, Bitmap snapshot,
                     ApplicationActivity activity, DashboardFragment dashboardFragment,
                     ViewGroup dashboardContainer) {
     this.mode = 0;
     this.transition = transition;
     this.copyView = copyView;
     this.startLocation = startLocation;
     this.snapshot = snapshot;
     this.activity = activity;
     this.container = dashboardContainer;
     this.target = dashboardFragment;
   }

   /**
    * Sets mode 1, which passes the widget model to the transition's copy animation.
    */
   public FabRevealRunnable(WidgetTransition transition, FrameLayout copyView, int[] startLocation,
                     Bitmap snapshot, ApplicationActivity activity, ViewGroup container,
                     WidgetModel widgetData) {
     this.mode = 1;
     this.transition = transition;
     this.copyView = copyView;
     this.startLocation = startLocation;
     this.snapshot = snapshot;
     this.activity = activity;
     this.container = container;
     this.target = widgetData;
   }

   @Override
   public void run() {
     // Move the copy onto the start location and show it
     int[] copyLocation = new int[2];
     copyView.getLocationOnScreen(copyLocation);
     // Translation is the start location minus the copy's current screen position. For example,
     // start (100, 400) and copy at (20, 50) give a translation of (80, 350).
     copyView.setTranslationX(startLocation[0] - copyLocation[0]);
     copyView.setTranslationY(startLocation[1] - copyLocation[1]);
     // Without a snapshot the copy keeps its current size.
     if (snapshot != null) {
       AppUtils.setViewSize(copyView, snapshot.getWidth(), snapshot.getHeight());
     }
     copyView.setVisibility(View.VISIBLE);
     // The resource value is doubled. Sub-animations use fractions of it: for 300 the total is
     // 600, the move phase is 300 and each tint phase is 150.
     int duration = activity.getResources()
         .getInteger(R.integer.animation_duration) * 2;

     switch (mode) {
       case 1:
           // Scale 1.0f is passed together with the widget-copies transition type.
           transition.animateCopy(activity, duration, 1.0f, copyView, container, (WidgetModel) target,
               TransitionType.WidgetCopies);
           break;
       case 0:
           AccelerateInterpolator accInterpolator = new AccelerateInterpolator();
           DecelerateInterpolator decInterpolator = new DecelerateInterpolator();
           LinearInterpolator lnrInterpolator = new LinearInterpolator();

           DashboardFragment dshBrdFragment = (DashboardFragment) target;
           int[] endLocationRedOnScreen = new int[2];
           FloatingActionButton fab = dshBrdFragment.addWidgetFab;
           fab.getLocationOnScreen(endLocationRedOnScreen);
           // Ratio of the button's width to the copy's width. A 56 px button and a 280 px copy
           // give 0.2.
           float endScaleX = (float) fab.getWidth() / copyView.getWidth();
           // This uses the copy location read before translating, so the value is an offset from
           // the layout position to the button's left edge.
           int translateX = endLocationRedOnScreen[0] - copyLocation[0];
           int[] screenWatchdog = new int[2];
           // Only the height in index 1 is used below, as the vertical translation target.
           screenWatchdog[0] = dshBrdFragment.workspaceScrollView.getWidth();
           screenWatchdog[1] = dshBrdFragment.workspaceScrollView.getHeight();

           float startScaleX = copyView.getScaleX();
           Animator anim1ScaleX = ObjectAnimator.ofFloat(copyView, "scaleX", startScaleX, endScaleX);
           anim1ScaleX.setDuration(duration / 2);
           Animator anim1XWidth = ObjectAnimator.ofFloat(copyView, "translationX",
               copyView.getTranslationX(), translateX);
           anim1XWidth.setDuration(duration / 2);
           // The first phase drops the copy to half the workspace height. The second phase
           // continues to the full height.
           Animator anim1YHeight = ObjectAnimator.ofFloat(copyView, "translationY",
               copyView.getTranslationY(), (float) screenWatchdog[1] / 2);
           anim1YHeight.setDuration(duration / 2);
           Animator anim2YHeight = ObjectAnimator.ofFloat(copyView, "translationY", (float) screenWatchdog[1] / 2, screenWatchdog[1]);
           anim2YHeight.setDuration(duration / 2);
           AnimatorSet animatorSet2 = new AnimatorSet();
           Animator alphaAnimator = ObjectAnimator.ofFloat(copyView, "alpha", 1f, 0f);
           alphaAnimator.setDuration(duration);
           AnimatorSet animatorSet = new AnimatorSet();
           int endColor = AppUtils.getColorFromRes(R.color.inforCellBackgroundColor);
           ColorStateList originalTintList = fab.getBackgroundTintList();
           // Without a tint list, a color resource stands in as the button's original tint.
           int originalTint = (null == originalTintList) ? AppUtils
               .getColorFromRes(R.color.internal_amber) : originalTintList.getDefaultColor();
           ValueAnimator colorAnimator1 =
               ValueAnimator.ofObject(new ArgbEvaluator(), originalTint, endColor);
           colorAnimator1.setDuration(duration / 4);
           colorAnimator1.setInterpolator(accInterpolator);

           // One listener is shared by both color animators, so each of them updates the same
           // button.
           TintUpdateListener tintUpdateListener = new TintUpdateListener(fab);
           colorAnimator1.addUpdateListener(tintUpdateListener);

           ValueAnimator colorAnimator2 =
               ValueAnimator.ofObject(new ArgbEvaluator(), endColor, originalTint);
           colorAnimator2.setDuration(duration / 4);
           colorAnimator2.setInterpolator(decInterpolator);

           colorAnimator2.addUpdateListener(tintUpdateListener);

           AnimatorSet fabMoveAnimatorSet = new AnimatorSet();
           AnimatorSet fabColorAnimatorSet1 = new AnimatorSet();
           // The tint goes out and then back, taking duration/2 in total.
           fabColorAnimatorSet1.play(colorAnimator1).before(colorAnimator2);
           fabMoveAnimatorSet.play(anim1YHeight).with(anim1XWidth).with(anim1ScaleX);

           fabMoveAnimatorSet.setInterpolator(lnrInterpolator);
           // Captured before any animation runs so the end listener can put it back.
           Drawable originalDrawable = fab.getDrawable();
           // This listener is attached to the movement phase only, not to the whole sequence.
           fabMoveAnimatorSet.addListener(new FabIconResetListener(transition, fab));
           // The move phase (duration/2) is followed by the second drop plus the tint flash
           // (duration/2). The sequence therefore lasts the full duration, matching the fade.
           animatorSet.play(anim2YHeight).with(fabColorAnimatorSet1).after(fabMoveAnimatorSet);
           animatorSet.setInterpolator(lnrInterpolator);
           // The fade runs alongside the entire sequence, so the copy is transparent when it
           // reaches the bottom.
           animatorSet2.play(animatorSet).with(alphaAnimator);
           animatorSet2.setInterpolator(lnrInterpolator);
           // The end listener receives the original tint list, color and drawable to restore the
           // button once everything finishes.
           animatorSet2.addListener(
               new TransitionEndListener(transition, container, copyView, fab, originalTintList, originalTint,
                        originalDrawable));
           animatorSet2.start();
           break;
     }
   }
}
