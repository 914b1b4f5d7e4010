/*
 * Predicate that keeps a Resolution only when its a() is no greater than the limit's a(); a null
 * input fails the non-null check.
 */
package infor;

import kotlin.jvm.functions.Function1;

public final class MaxSizeFilter extends FunctionBase implements Function1 {
    public final Resolution limit;

    public MaxSizeFilter(Resolution resolution) {
        super(1);
        this.limit = resolution;
    }

    @Override
    public Object invoke(Object obj) {
        Resolution resolution = (Resolution) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolution, "");
        return Boolean.valueOf(resolution.a() <= this.limit.a());
    }
}
