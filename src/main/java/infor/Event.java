package infor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Content handed out through LiveData or a flow that is to be handled only once.
 */
public class Event<T> {
    public final AtomicBoolean hasBeenHandled = new AtomicBoolean(false);
    private final T content;

    public Event(T content) {
        this.content = content;
    }

    /** Returns the content the first time, then null. */
    public T getContentIfNotHandled() {
        return hasBeenHandled.getAndSet(true) ? null : content;
    }

    /** Marks the content handled without handing it out, so no observer gets it. */
    public void clear() {
        hasBeenHandled.set(true);
    }

    /** Makes the content pending again, so the next observer gets it once more. */
    public void signal() {
        hasBeenHandled.set(false);
    }

    /** Returns the content whether or not it has been handled. */
    public T peekContent() {
        return content;
    }
}
