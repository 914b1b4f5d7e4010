/*
 * A channel whose behaviour is chosen by one mode value fixed at construction. In mode 0, an offer
 * the base class reports as failed is appended to the internal lock-free queue as a buffered send.
 * Such an offer then succeeds unless a receiver or closed node sits at the tail. On cancellation
 * in mode 0, buffered elements go to the undelivered-element handler and other waiters are resumed
 * as closed. Any other mode defers offers to the base class and on cancellation only resumes
 * waiters.
 */
package infor;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class RendezvousQueue<E> extends AbstractChannel<E> {
    /**
     * 0 selects the buffering behaviour; every other value behaves the same way.
     */
    public final int mode;

    @Override
    public final boolean g() {
        // False only in mode 0, true for any other mode; o and p below return true whatever the
        // mode.
        switch (this.mode) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean j() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean o() {
        return true;
    }

    @Override
    public final boolean p() {
        return true;
    }

    @Override
    public void onCancelIdempotentList(Object obj, ClosedChannel closed) {
        // Handler failures are carried in this variable so every entry is visited before anything
        // is thrown.
        UndeliveredElements exception = null;
        switch (this.mode) {
            case 0:
                Object next;
                // obj is null, a single entry, or an ArrayList of entries; lists are walked from
                // the last index down to 0.
                if (obj != null) {
                    int i;
                    if (obj instanceof ArrayList) {
                        ArrayList arrayList = (ArrayList) obj;
                        i = arrayList.size() - 1;
                        if (i >= 0) {
                            while (true) {
                                next = arrayList.get(i);
                                // Entries that are not buffered sends are treated as waiters and
                                // resumed with the closed token.
                                if (!(next instanceof SendChannelBase.BufferedSend)) {
                                    ((Waiter) next).resumeWithClosed(closed);
                                } else if (this.onUndeliveredElement != null) {
                                    exception = UndeliveredElementCallbacks.handleUndelivered(this.onUndeliveredElement, ((SendChannelBase.BufferedSend) next).element, exception);
                                } else {
                                    exception = null;
                                }
                                // For a list of 3, i takes 2, 1, 0 and the loop stops after index
                                // 0 instead of stepping below it.
                                if (i - 1 < 0) {
                                    break;
                                }
                                i--;
                            }
                        }
                    } else {
                        next = obj;
                        if (!(next instanceof SendChannelBase.BufferedSend)) {
                            ((Waiter) next).resumeWithClosed(closed);
                        } else if (this.onUndeliveredElement != null) {
                            exception = UndeliveredElementCallbacks.handleUndelivered(this.onUndeliveredElement, ((SendChannelBase.BufferedSend) next).element, null);
                        }
                    }
                }
                // Thrown only after all entries have been handled.
                if (exception != null) {
                    throw exception;
                }
                return;
            default:
                int i2;
                if (obj != null) {
                    if (!(obj instanceof ArrayList)) {
                        ((Waiter) obj).resumeWithClosed(closed);
                    } else {
                        ArrayList arrayList2 = (ArrayList) obj;
                        i2 = arrayList2.size() - 1;
                        if (i2 >= 0) {
                            while (true) {
                                ((Waiter) arrayList2.get(i2)).resumeWithClosed(closed);
                                // Same reverse walk as mode 0, but every entry is resumed as a
                                // waiter.
                                if (i2 - 1 < 0) {
                                    return;
                                }
                                i2--;
                            }
                        }
                    }
                }
                return;
        }
    }

    public RendezvousQueue(Transformer3 transformer3, int i) {
        super(transformer3);
        this.mode = i;
    }

    @Override
    public Object offerInternal(E obj) {
        switch (this.mode) {
            case 0:
                Object offerInternal;
                while (true) {
                    // The outer loop retries the base offer when the tail holds a receive node
                    // that is not closed, since that receiver may now take the element directly.
                    offerInternal = super.offerInternal(obj);
                    BracketedString b = ChannelSymbols.OFFER_SUCCESS;
                    if (offerInternal == b) {
                        return b;
                    }
                    if (offerInternal != ChannelSymbols.OFFER_FAILED) {
                        break;
                    }
                    // Append the element to the queue unless a receiver or a closed token is waiting at its tail
                    LockFreeLinkedListNode head = this.queue;
                    SendChannelBase.BufferedSend<E> buffered = new SendChannelBase.BufferedSend<>(obj);
                    while (true) {
                        LockFreeLinkedListNode previous = head.t();
                        // A receiver or closed node at the tail stops the append; otherwise the
                        // inner loop repeats until o links the buffered node.
                        if (previous instanceof ReceiveOrClosedNode) {
                            offerInternal = previous;
                            break;
                        }
                        if (previous.o(buffered, head)) {
                            offerInternal = null;
                            break;
                        }
                    }
                    // null here means the buffered node was linked, so the offer counts as
                    // successful.
                    if (offerInternal == null) {
                        return ChannelSymbols.OFFER_SUCCESS;
                    }
                    if (offerInternal instanceof ClosedChannel) {
                        return offerInternal;
                    }
                }
                if (offerInternal instanceof ClosedChannel) {
                    return offerInternal;
                }
                // Any base result other than success, failure or a closed token is rejected.
                throw new IllegalStateException(Intrinsics.stringPlus("Invalid offerInternal result ", offerInternal).toString());
            default:
                // Non-zero modes never buffer, so the base result is returned as is.
                return super.offerInternal(obj);
        }
    }
}
