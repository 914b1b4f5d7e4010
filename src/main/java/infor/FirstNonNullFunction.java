/*
 * Applies each stored function to the input in array order and returns the first non-null result.
 * With an empty array, or when every result is null, it returns null.
 */
package infor;

public final class FirstNonNullFunction extends FunctionBase implements Transformer3 {

    public final Transformer3[] functions;

    public FirstNonNullFunction(Transformer3[] functions) {
        super(1);
        this.functions = functions;
    }

    @Override
    public final Object apply(Object t) {
        Transformer3[] list = this.functions;
        // Wrapping t means it.apply(element) calls element.apply(t). For results null, "x", "y",
        // the loop stops at "x".
        Transformer3 it = new ApplyToFunction(t);
        Object result = null;
        for (Transformer3 element : list) {
            result = it.apply((Object) element);
            if (result != null) {
                return result;
            }
        }
        return result;
    }
}
