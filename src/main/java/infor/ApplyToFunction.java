/*
 * Function that takes another function and applies it to the value captured at construction.
 */
package infor;

public final class ApplyToFunction extends FunctionBase implements Transformer3 {

    public final Object obj;

    public ApplyToFunction(Object obj) {
        super(1);
        this.obj = obj;
    }

    @Override
    public Object apply(Object t) {
        // The argument must be a Transformer3, or the cast throws.
        Transformer3 it = (Transformer3) t;
        return it.apply(this.obj);
    }
}
