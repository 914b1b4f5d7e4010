/*
 * Node marking a closed channel and carrying the closing cause. Its store, completion and resume
 * hooks do nothing, and its try and load methods return the shared token. getSendException and
 * fetch return the node itself, so callers receive the closed marker rather than an item. toString
 * prints Closed@, the hex address and the cause in brackets.
 */
package infor;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.internal.Symbol;

public final class ClosedChannel<E> extends LinkedNode implements ItemStore<E> {
    public final Throwable cause;

    public ClosedChannel(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public void completeResumeReceive() {
    }

    @Override
    public Object getSendException() {
        return this;
    }

    @Override
    public void resumeReceiveClosed(ClosedChannel<?> closedChannel) {
    }

    @Override
    public void store(E e) {
    }

    @Override
    public Symbol tryResumeReceive(ListNode.Token token) {
        return Symbols.TOKEN;
    }

    @Override
    public Symbol load(E e, ListNode.Token token) {
        return Symbols.TOKEN;
    }

    @Override
    public Object fetch() {
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("Closed@");
        builder.append(DebugStringsKt.getHexAddress(this));
        builder.append('[');
        builder.append(this.cause);
        builder.append(']');
        return builder.toString();
    }
}
