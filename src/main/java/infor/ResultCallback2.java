package infor;

/**
 * Receives a single value; as a LiveData observer it receives each value observed.
 */
public interface ResultCallback2<T> extends androidx.lifecycle.Observer<T> {
    /**
     * Single abstract method, so a lambda can implement it.
     */
    void accept(T t);

    @Override
    default void onChanged(T t) {
        accept(t);
    }
}
