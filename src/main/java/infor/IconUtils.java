package infor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.branerix.Dashboards.R;

/**
 * Icons tinted in the app's icon colour (or a given one). Each tinted drawable is mutated first,
 * so the tint does not reach other users of the same resource.
 */
public final class IconUtils {
    /** No tint list: buttons keep the colours of their drawables. */
    public static ColorStateList defaultTint;

    private IconUtils() {
    }

    /** The drawable resource tinted with the colour, or null when it can't be loaded. */
    public static Drawable getTintedDrawable(int drawableRes, int color) {
        Drawable source = AppUtils.getDrawableRes(drawableRes);
        if (source == null) {
            return null;
        }
        Drawable icon = source.mutate();
        icon.setTint(color);
        return icon;
    }

    public static Drawable getTintedIcon(int drawableRes, int color) {
        return getTintedDrawable(drawableRes, color);
    }

    /** The drawable resource in the app's icon colour. */
    public static Drawable getIcon(Context context, int drawableRes) {
        Drawable source = AppCompatResources.getDrawable(context, drawableRes);
        if (source == null) {
            return null;
        }
        Drawable icon = source.mutate();
        icon.setTint(ContextCompat.getColor(context, R.color.secondaryTextColorDefaultLight));
        return icon;
    }

    public static void setIcon(ImageView view, int drawableRes) {
        view.setImageDrawable(getIcon(view.getContext(), drawableRes));
    }

    /** Tints the image the view shows in the app's icon colour. */
    public static void applyTint(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            Drawable icon = drawable.mutate();
            icon.setTint(ContextCompat.getColor(view.getContext(), R.color.secondaryTextColorDefaultLight));
            view.setImageDrawable(icon);
        }
    }
}
