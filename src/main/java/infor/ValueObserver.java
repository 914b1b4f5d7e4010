package infor;

/** Receives one value (a delivered result, an action, a measured size...). */
public interface ValueObserver<T> {
    void accept(T value);
}
