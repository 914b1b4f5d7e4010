/*
 * Builds an ObjectAnimator that moves the receiver's PointF property along the given Path, with no
 * type converter.
 */
package infor;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimatorFactory {

    public static <T> ObjectAnimator createPathAnimator(T receiver, Property<T, PointF> pathProperty, Path path) {
        return ObjectAnimator.ofObject(receiver, pathProperty, null, path);
    }
}
