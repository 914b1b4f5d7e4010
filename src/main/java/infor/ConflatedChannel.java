/*
 * Holds at most one pending element behind a ReentrantLock. offer either hands the element
 * straight to a receiver taken from the parent's queue or overwrites the single buffered value,
 * and poll takes that value and resets the buffer to the EMPTY marker. Replacing or clearing a
 * buffered value goes through updateValueLocked, which passes the displaced element to the
 * undelivered-element handler. A failure from that handler is thrown only after the lock has been
 * released. Subscriber registration and the buffer reset in close take the same lock as offer and
 * poll.
 */
package infor;

import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.UndeliveredElementException;

/**
 * A channel that buffers at most one element: a newly offered element replaces the buffered one,
 * which is then handed to the undelivered-element handler.
 */
public class ConflatedChannel<E> extends AbstractChannel<E> {
    /**
     * Guards value and the hand-off to receivers in offer.
     */
    public final ReentrantLock lock = new ReentrantLock();
    // guarded by lock
    public Object value = ChannelResult.EMPTY;

    public ConflatedChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final boolean isClosedForSend() {
        return false;
    }

    @Override
    public final boolean isClosedForReceive() {
        return false;
    }

    /**
     * Never reports full, because offer overwrites the buffered element instead of waiting for
     * room.
     */
    @Override
    public final boolean isFull() {
        return false;
    }

    /**
     * Reads value without taking the lock.
     */
    @Override
    public final boolean isEmpty() {
        return value == ChannelResult.EMPTY;
    }

    @Override
    public Object offer(E element) {
        ItemStore<E> item;
        lock.lock();
        try {
            // The closed check comes first, so nothing is buffered or delivered once the channel
            // reports closed.
            ClosedChannel<?> closed = fetch();
            if (closed != null) return closed;
            item = null;
            // with an empty buffer, hand the element straight to a waiting receiver
            if (value == ChannelResult.EMPTY) {
                // Keeps taking receivers until one accepts the element, meaning load returns
                // non-null. A ClosedChannel taken from the queue is returned as the result. When
                // the queue runs dry, item is null and the element falls through to the buffer.
                do {
                    item = takeReceiver();
                    if (item == null) {
                        break;
                    }
                    if (item instanceof ClosedChannel) {
                        return item;
                    }
                } while (item.load(element, null) == null);
            }
            // item is still null when the buffer already held a value or no receiver took the
            // element, so the new element replaces the old one.
            if (item == null) {
                UndeliveredElementException throwable = updateValueLocked(element);
                if (throwable != null) throw throwable;
                else return ChannelResult.OFFER_SUCCESS;
            }
        } finally {
            lock.unlock();
        }
        // Storing into the receiver and reading its result happen after the lock is released, so
        // the receiver is resumed outside the lock.
        item.store(element);
        return item.fetch();
    }

    @Override
    public boolean addSubscriber(AbstractSubscriber<? super E> subscriber) {
        lock.lock();
        try {
            return super.addSubscriber(subscriber);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close(boolean cause) {
        // the buffered element is dropped under the lock before the parent closes
        UndeliveredElementException throwable = null;
        lock.lock();
        try {
            throwable = updateValueLocked(ChannelResult.EMPTY);
        } finally {
            lock.unlock();
        }
        super.close(cause);
        // The handler's failure is rethrown only after super.close, so the channel is still closed
        // when the handler fails.
        if (throwable != null) throw throwable;
    }

    @Override
    public Object poll() {
        Object result;
        lock.lock();
        try {
            result = value;
            if (result == ChannelResult.EMPTY) {
                Object pollResult = fetch();
                return pollResult == null ? ChannelResult.POLL_FAILED : pollResult;
            }
            value = ChannelResult.EMPTY; // buffer becomes empty
        } finally {
            lock.unlock();
        }
        return result;
    }

    // Called with the lock held; returns the handler's failure for a replaced element, if any
    public final UndeliveredElementException updateValueLocked(Object element) {
        UndeliveredElementException result = null;
        Object previous_value = value;
        // Only a real element reaches the handler, never the EMPTY marker. Example: offer(a) then
        // offer(b) with no receiver waiting passes a to the handler and leaves b buffered.
        if (previous_value != ChannelResult.EMPTY) {
            Function1<E, Unit> handler = onUndeliveredElement;
            if (handler != null) {
                result = UndeliveredElements.handleUndelivered(handler, previous_value, null);
            }
        }
        value = element;
        return result;
    }

    @Override
    public String toString2() {
        StringBuilder s = StringBuilders.of("(value=");
        s.append(value).append(')');
        return s.toString();
    }
}
