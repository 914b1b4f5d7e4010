/*
 * Runs once a bottom app bar animation has finished, unless that animation was cancelled. It first
 * swaps in any menu resource the bar has pending. It then runs an ActionMenuViewRunnable built
 * from the stored bar, menu view, mode and visibility. Android's Animator calls onAnimationCancel
 * before onAnimationEnd, so the flag set there reaches the end callback in time to stop both
 * steps.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener2 extends AnimatorListenerAdapter
{
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int mode;
    public final boolean visible;
    /**
     * Set only by onAnimationCancel; once true, this listener never touches the menu again.
     */
    public boolean cancelled;
    
    public BottomAppBarAnimationListener2(final BottomAppBar bar, final ActionMenuView actionMenuView, final int mode, final boolean visible) {
        this.bar = bar;
        this.menuView = actionMenuView;
        this.mode = mode;
        this.visible = visible;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        if (!this.cancelled) {
            // The pending id is read before it is reset to 0, so replaceMenu still receives the
            // original resource id.
            final int d0 = this.bar.pendingMenuResId;
            final boolean b = d0 != 0;
            if (this.bar.pendingMenuResId != 0) {
                this.bar.pendingMenuResId = 0;
                // The old items are cleared before the new resource is inflated, so items from the
                // two menus are not mixed.
                this.bar.getMenu().clear();
                this.bar.replaceMenu(d0);
            }
            final ActionMenuViewRunnable runnable = new ActionMenuViewRunnable(this.bar, this.menuView, this.mode, this.visible);
            // After a menu replacement, wait for the menu view to lay out first.
            if (b) {
                this.menuView.post(runnable);
            }
            else {
                runnable.run();
            }
        }
    }
    
    @Override
    public void onAnimationCancel(final Animator animator) {
        this.cancelled = true;
    }
}
