package infor;

import androidx.core.graphics.drawable.WrappedDrawable;
import android.graphics.drawable.Drawable;

/**
 * Recovers an underlying Drawable from wrapper types.
 */
public final class DrawableUnwrapper {

    /**
     * Returns the underlying drawable if the specified drawable is a wrapper type; otherwise returns the input unchanged.
     *
     * @param drawable the drawable to unwrap
     * @return the wrapped drawable, or the input if it is not a wrapper
     */
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        // Only one level of wrapping is removed. A wrapper around another wrapper yields the inner
        // wrapper.
        if (drawable instanceof WrappedDrawable) {
            drawable = ((WrappedDrawable) drawable).getWrappedDrawable();
        }
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) drawable;
    }
}
