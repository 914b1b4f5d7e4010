package infor;

/**
 * Joins both parent interfaces and redeclares b with a continuation parameter.
 */
public interface r61<T> extends ox1<T>, wk0<T> {

    @Override
    Object b(T value, r10<? super l72> continuation);
}
