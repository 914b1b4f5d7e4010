/*
 * Hooks into an animator for one BottomAppBar. Each animation start increments a counter field on
 * the bar. Each end passes the bar to one of its static methods and then clears one of its fields.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Tracks the start and end of animations running on a {@link BottomAppBar}.
 */
public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationListener(BottomAppBar bar) {
      bottomAppBar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
      bottomAppBar.c0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      BottomAppBar.y(bottomAppBar);
      bottomAppBar.V = null;
    }
  }
