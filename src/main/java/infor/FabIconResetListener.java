/*
 * Restores a floating action button's share icon, tinted with the cell background color, once an
 * animation ends.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.branerix.Dashboards.R;

public class FabIconResetListener extends AnimatorListenerAdapter {
    public final FloatingActionButton fab;

    public FabIconResetListener(WidgetTransition enter, FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FloatingActionButton fab = this.fab;
        Integer iconRes = R.drawable.icon_bar__share__widget_copy;
        int tint = AppUtils.getColorFromRes(R.color.inforCellBackgroundColor);
        ColorStateList defaultTint = IconUtils.defaultTint;
        Drawable icon = null;
        // If the drawable resource resolves to null, icon stays null and the button's image is
        // cleared.
        if (iconRes != null) {
            Drawable source = AppUtils.getDrawableRes(iconRes);
            if (source != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same resource.
                icon = source.mutate();
                icon.setTint(tint);
            }
        }
        fab.setImageDrawable(icon);
    }
}
