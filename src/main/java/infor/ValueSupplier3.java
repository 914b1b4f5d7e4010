/*
 * Supplies a value of type T on demand, with no arguments.
 */
package infor;

public interface ValueSupplier3<T> {
    T get();
}
