/*
 * Queued send request for a channel, holding one element and the suspended sender's continuation;
 * the sender is resumed on success or failed when the channel closes.
 */
package infor;

import kotlin.Unit;

public class SendElement<E> extends AbstractSendElement{
    public final E element;

    public final ResumableSink<Unit> continuation;

    public SendElement(E element, ResumableSink<? super Unit> continuation) {
        this.element = element;
        this.continuation = (ResumableSink<Unit>) continuation;
    }

    @Override public E getElement() {
        return element;
    }

    @Override
    public void resumeSend() {
        continuation.completeResume(Tokens.RESUME_TOKEN);
    }

    @Override
    public BracketedString tryResumeSend(ListNode.Token otherOp) {
        // Returns null when the continuation could not be resumed, and RESUME_TOKEN otherwise.
        return continuation.tryResume(Unit.INSTANCE, null) == null ? null : Tokens.RESUME_TOKEN;
    }


    @Override
    public void resumeClosed(ClosedChannel<?> closed) {
        Throwable closeCause = closed.closeCause;
        // A close without a cause fails the sender with ChannelClosedException("Channel was
        // closed").
        continuation.resumeWith(NavigationUtils.failureResult(closeCause == null ? new ChannelClosedException("Channel was closed") : closeCause));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + ou1.f(this) + "(" + element + ")";
    }
}
