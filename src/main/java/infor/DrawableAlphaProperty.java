/*
 * Exposes a Drawable's alpha as an Integer android.util.Property under the name
 * drawableAlphaCompat. This lets property-based animation code read and write it through the
 * shared DRAWABLE_ALPHA instance.
 */
package infor;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> DRAWABLE_ALPHA =
            new DrawableAlphaProperty();

    private final WeakHashMap<Drawable, Integer> mAlphaCache =
            new WeakHashMap<Drawable, Integer>();


    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable object) {
        // Reads the live alpha from the drawable each time.
        return object.getAlpha();
    }

    @Override
    public void set(Drawable d, Integer alpha) {
        // Unboxes alpha, so passing null throws a NullPointerException.
        d.setAlpha(alpha);
    }
}
