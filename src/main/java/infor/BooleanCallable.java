/*
 * Adapts an Action4 into a Conditions.Check whose test() invokes it and unboxes the result as a
 * Boolean. The kind value selects a switch branch, but all three branches run the same steps, so
 * every kind behaves alike.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanCallable implements Conditions.Check {
    public final int kind;
    public final Action4 callable;

    public BooleanCallable(Action4 callable, int kind) {
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final boolean test() {
        switch (this.kind) {
            case 0: {
                // checkNotNullExpressionValue throws a NullPointerException if invoke returns
                // null, and the cast throws ClassCastException for any non-Boolean result.
                Object foo = this.callable.invoke();
                Intrinsics.checkNotNullExpressionValue(foo, "invoke(...)");
                return (Boolean) foo;
            }
            case 1: {
                Object bar = this.callable.invoke();
                Intrinsics.checkNotNullExpressionValue(bar, "invoke(...)");
                return (Boolean) bar;
            }
            default: {
                Object baz = this.callable.invoke();
                Intrinsics.checkNotNullExpressionValue(baz, "invoke(...)");
                return (Boolean) baz;
            }
        }
    }
}
