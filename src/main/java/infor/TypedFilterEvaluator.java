package infor;

/** Evaluates one audience filter: kind 0 an event filter (a ConfigMessage2), 1 a property filter (a PropertyMessage). */
public final class TypedFilterEvaluator extends FilterEvaluator {
    public final int kind;
    public final Object filter;

    public TypedFilterEvaluator(String name, int index, Object filter, int kind) {
        super(name, index);
        this.filter = filter;
        this.kind = kind;
    }
}
