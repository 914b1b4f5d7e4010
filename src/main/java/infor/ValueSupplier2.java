package infor;

/**
 * Supplies a value.
 *
 * @param <T> the type of the supplied value
 */
public interface ValueSupplier2<T> {

        /**
         * Takes no arguments; the value depends only on the implementation.
         */
        T get();
}
