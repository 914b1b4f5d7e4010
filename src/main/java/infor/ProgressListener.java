package infor;

/**
 * Told the result of a step, by value (a list selection, a measured size, a sign-in decision, ...).
 */
public interface ProgressListener<T> {
    void accept2(T value);
}
