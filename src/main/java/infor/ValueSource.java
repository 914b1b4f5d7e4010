/*
 * Pairs a CoroutineContext source with an accept method for incoming events.
 */
package infor;

public interface ValueSource<T> {
    CoroutineContext getSource();

    void accept(Object event);
}
