/*
 * Factory that wraps the given functions in a FirstNonNullFunction, which tries them in order.
 */
package infor;

public final class FirstNonNull {

    @SafeVarargs
    public static Transformer3 of(Transformer3... functions) {
        return new FirstNonNullFunction(functions);
    }
}
