package infor;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.math.MathKt;

/**
 * Small static helpers the app's code shares: rounding, a fixed list, a child view by id.
 */
public class MapUtils2 {
    /** Rounds to the nearest int; throws IllegalArgumentException for NaN. */
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    /** A fixed-size list backed by elements. */
    public static <T> List<T> listOf(T[] elements) {
        return ArraysKt.asList(elements);
    }

    /** The first descendant of rootView (or rootView) with id, or null. */
    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
