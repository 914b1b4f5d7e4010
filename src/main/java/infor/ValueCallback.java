package infor;

/**
 * Receives one value.
 */
public interface ValueCallback<T> {
    void accept(T value);
}
