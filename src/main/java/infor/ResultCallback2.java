package infor;

/**
 * Receives a single value.
 */
public interface ResultCallback2<T> {
    /**
     * Single abstract method, so a lambda can implement it.
     */
    void accept(T t);
}
