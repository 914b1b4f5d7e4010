/*
 * Picks one ua2 implementation when the class loads, ta2 from API 29 (Q) and sa2 below, and routes
 * the static helpers and the Float property b through it. b reads with a(view) and writes through
 * the implementation's e, so property animators can drive it.
 */
package infor;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class ka2 {
    // implementation chosen by SDK level
    public static ua2 a;

    static {
        // Runs once at class load, before b is created.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            a = new ta2();
        else
            a = new sa2();
    }

    public static float a(View view) {
        return a.b(view);
    }

    public static void b(View view, int left, int top, int right, int bottom) {
        a.d(view, left, top, right, bottom);
    }

    public static final Property<View, Float> b = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View object) {
            return a(object);
        }

        @Override
        public void set(View object, Float value) {
            a.e(object, value);
        }
    };

    static {
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View object) {
                return object.getClipBounds();
            }

            @Override
            public void set(View object, Rect value) {
                object.setClipBounds(value);
            }
        };
    }
}
