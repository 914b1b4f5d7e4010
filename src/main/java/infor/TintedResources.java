/*
 * Static helpers that read color state lists and drawables from styled attributes. They prefer the
 * attribute's resource id, resolved through the context, and otherwise use the typed array's own
 * value. Two font-scale checks are also included.
 */
package infor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class TintedResources {
    public static ColorStateList getColorStateList(Context context, TypedArray ta, int index) {
        if (ta.hasValue(index)) {
            int resourceId = ta.getResourceId(index, 0);
            // Id 0 means the attribute holds no resource reference, for example an inline color,
            // so the typed array's own value is used.
            if (resourceId != 0) {
                ThreadLocal<TypedValue> typedValue = DrawableLoader.TYPED_VALUE;
                ColorStateList colorStateList = context.getColorStateList(resourceId);
                // A lookup that yields null also falls back to the typed array.
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ta.getColorStateList(index);
    }

    /**
     * Same lookup as getColorStateList, but on the holder's typedArray, with the holder's
     * getColorStateList as the fallback.
     */
    public static ColorStateList getColorStateListFromBinding(Context context, AttributeHolder ah, int index) {
        if (ah.typedArray.hasValue(index)) {
            int resourceId = ah.typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ThreadLocal<TypedValue> typedValue = DrawableLoader.TYPED_VALUE;
                ColorStateList colorStateList = context.getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ah.getColorStateList(index);
    }

    public static Drawable getDrawableFromAttr(Context context, TypedArray ta, int index) {
        if (ta.hasValue(index)) {
            int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                // Drawables are resolved through DrawableLoader.getDrawable instead of the
                // context.
                Drawable drawable = DrawableLoader.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return ta.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context c){
        // Both thresholds are inclusive: fontScale 1.3 counts as large, 1.5 is large but not extra
        // large, and 2.0 meets both checks.
        return c.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context c){
        return c.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
