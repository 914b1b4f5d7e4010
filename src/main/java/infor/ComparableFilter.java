/*
 * Predicate over comparable values; matches tells whether a value passes.
 */
package infor;

public interface ComparableFilter<T extends Comparable<? super T>> {
    boolean matches(T t);
}
