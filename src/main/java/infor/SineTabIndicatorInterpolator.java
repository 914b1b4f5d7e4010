/*
 * Moves a tab indicator between two tabs with its edges eased on different sine curves. The edge
 * in the direction of travel follows sin(pi·f/2), which moves fast early. The trailing edge
 * follows 1 − cos(pi·f/2), which moves slowly early. As a result the indicator stretches across
 * the gap and then shrinks onto the target tab.
 */
package infor;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class SineTabIndicatorInterpolator extends com.google.android.material.tabs.TabIndicatorInterpolator {

    @Override
    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float
            fraction, Drawable indicator) {
        RectF startRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);
        float leftFraction;
        float rightFraction;
        // Moving right, the right edge leads. At fraction 0.5 the left edge gets 1 − cos(pi/4) ≈
        // 0.293 and the right edge gets sin(pi/4) ≈ 0.707. Moving left, the two fractions swap.
        if (startRect.left < endRect.left) {
            leftFraction = easeInSine(fraction);
            rightFraction = (float) Math.sin(Math.PI * fraction / 2);
        }
        else {
            leftFraction = (float) Math.sin(Math.PI * fraction / 2);
            rightFraction = easeInSine(fraction);
        }
        // Only left and right change. Top and bottom are copied from the indicator's current
        // bounds, and the rect edges are truncated to int first.
        indicator.setBounds(Interpolators.lerpInt((int) startRect.left, (int) endRect.left,
                        leftFraction), indicator.getBounds().top,
                Interpolators.lerpInt((int) startRect.right, (int) endRect.right, rightFraction),
                indicator.getBounds().bottom);
    }

    public static float easeInSine(float x) {
        // Maps 0 to 0, 1 to 1 and 0.5 to about 0.293.
        return (float) (1.0 - Math.cos(Math.PI * x / 2));
    }
}
