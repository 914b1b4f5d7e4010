/*
 * Swipe-to-refresh layout that sets a side drawer to LOCK_MODE_LOCKED_OPEN while the refresh
 * gesture is being intercepted, and unlocks it when interception stops or the gesture ends. The
 * intercepting flag holds the last interception result. onInterceptTouchEvent acts only when that
 * result changes, and onTouchEvent uses it to know an intercepted gesture is under way. Both reach
 * the drawer through the listener's parentFragment, and only when that fragment's lockDrawerLayout
 * is set.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import infor.SideMenuFragment;
import infor.MenuRootFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CUICustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The listener must be a MenuRootFragment; the touch handlers cast it and throw otherwise.
     */
    public SwipingToRefreshListener swipeListener;
    /**
     * Last value returned by onInterceptTouchEvent; cleared again when an intercepted gesture
     * ends.
     */
    public boolean intercepting;

    public CUICustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the drawer lock mode of the parent fragment whenever interception of the gesture starts or stops
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean retVal = super.onInterceptTouchEvent(ev);
        // Acting only on changes avoids resetting the lock mode on every move event of the same
        // gesture.
        if (retVal != intercepting) {
            intercepting = retVal;
            SwipingToRefreshListener listener = swipeListener;
            if (listener != null) {
                if (retVal) {
                    SideMenuFragment parentFragment = ((MenuRootFragment) listener).parentFragment;
                    if (parentFragment != null && parentFragment.lockDrawerLayout) {
                        DrawerLayout drawerLayout = parentFragment.drawerLayout;
                        if (drawerLayout != null) {
                            // The drawer stays locked open until LOCK_MODE_UNLOCKED is set below
                            // or in onTouchEvent.
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                        }
                    }
                } else {
                    SideMenuFragment parentFragment = ((MenuRootFragment) listener).parentFragment;
                    if (parentFragment != null && parentFragment.lockDrawerLayout) {
                        DrawerLayout drawerLayout = parentFragment.drawerLayout;
                        if (drawerLayout != null) {
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        }
                    }
                }

            }
        }
        return retVal;
    }

    /**
     * Unlocks the drawer of the parent fragment when an intercepted gesture ends with MotionEvent.ACTION_UP
     * or MotionEvent.ACTION_CANCEL
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Once interception returns true, the rest of the gesture is delivered here instead of to
        // onInterceptTouchEvent, so the gesture's end has to be caught here as well.
        if (intercepting) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {

                    // Clearing the flag lets the next interception count as a change again.
                    intercepting = false;
                    SwipingToRefreshListener listener = swipeListener;
                    if (listener != null) {
                        SideMenuFragment parentFragment = ((MenuRootFragment) listener).parentFragment;
                        if (parentFragment != null && parentFragment.lockDrawerLayout) {
                            DrawerLayout drawerLayout = parentFragment.drawerLayout;
                            if (drawerLayout != null) {
                                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            }
                        }
                    }
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Declares no methods; the layout only reads parentFragment from the listener after casting
     * it.
     */
    public interface SwipingToRefreshListener {
    }

    public void setSwipingToRefreshListener(SwipingToRefreshListener refreshListener) {
        swipeListener = refreshListener;
    }
}
