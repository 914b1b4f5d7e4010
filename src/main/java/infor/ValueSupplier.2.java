/*
 * Generic supplier interface whose single method get4 returns a V.
 */
package infor;

public interface ValueSupplier<V> {
    V get4();
}
