/*
 * Kotlin predicate that accepts a Resolution whose aspect ratio is within the tolerance of the
 * target, inclusive.
 */
package infor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ToleranceFilter extends Lambda<Object> implements Function1<Object, Object> {
   public final double tolerance;
   public final float target;

   @Override
   public Object invoke(Object o) {
      Resolution resolution = (Resolution) o;
      Intrinsics.checkNotNullParameter(resolution, "it");
      // Example: a target of 1.78 and a ratio of 1.75 differ by 0.03, which passes a tolerance of
      // 0.05. A null input throws first.
      return Math.abs(this.target - resolution.aspectRatio()) <= this.tolerance;
   }

   public ToleranceFilter(double tolerance, float target) {
      super(1);
      this.tolerance = tolerance;
      this.target = target;
   }
}
