package infor;

import java.util.concurrent.CancellationException;

/**
 * Delivers values into a channel and completes its deferred with {@code true} whenever a value
 * is delivered. The job and context calls are delegated to the deferred.
 */
public final class ChannelJobDeferred<T> implements ErrorAwareListener, SuspendSupplier<Boolean> {
    /**
     * Constructor for this class.
     *
     * @param channel  the channel values are delivered to; replaced by a new one when
     *                 {@code mask & 1} is set
     * @param deferred completed when a value is delivered; replaced by a new one when
     *                 {@code mask & 2} is set
     */
    public ChannelJobDeferred(MessageChannel channel, ErrorAwareObserver deferred, int mask) {
        // Bit 1 ignores the passed channel and bit 2 ignores the passed deferred. Either argument
        // may therefore be null when its bit is set.
        if ((mask & 1) != 0) {
            channel = new MessageChannel<>();
        }
        if ((mask & 2) != 0) {
            deferred = DeferredFactory.createDefault(null, 1);
        }
        // These checks run only after the mask substitutions, so they apply to whatever ends up
        // being stored.
        NullChecks.requireParam(channel, "channel");
        NullChecks.requireParam(deferred, "deferred");
        this.channel = channel;
        this.deferred = deferred;
    }

    /**
     * Channel the values are delivered to.
     */
    public final MessageChannel<T> channel;

    /**
     * Completed with {@code true} once a value is delivered.
     */
    public final ErrorAwareObserver<Boolean> deferred;

    /**
     * Completes the deferred and delivers the value to the channel.
     */
    @Override
    public Object deliver(Object value, ResumeHandle continuation) {
        // The deferred is always completed before the channel receives the value.
        this.deferred.onSuccess(Boolean.TRUE);
        this.channel.deliver((T) value, continuation);
        // Always returns VoidResult.INSTANCE, whatever the channel's deliver returned.
        return VoidResult.INSTANCE;
    }

    /**
     * Closes the channel with the given cause.
     */
    @Override
    public boolean handleError(Throwable cause) {
        // Errors reach only the channel; the deferred is neither completed nor cancelled here.
        return this.channel.handleError(cause);
    }

    /**
     * Every remaining job and context member forwards to the deferred, so this object's lifecycle
     * is the deferred's.
     */
    @Override
    public CompletionListener onComplete(UnaryFunction<? super Throwable, VoidResult> handler) {
        return this.deferred.onComplete(handler);
    }

    @Override
    public boolean isActive() {
        return this.deferred.isActive();
    }

    @Override
    public Object awaitResult(ResumeHandle<? super VoidResult> continuation) {
        return this.deferred.awaitResult(continuation);
    }

    @Override
    public boolean start() {
        return this.deferred.start();
    }

    @Override
    public CompletionListener addCompletionHandler(boolean onCancelling, boolean invokeImmediately, UnaryFunction<? super Throwable, VoidResult> handler) {
        // The handler is checked here before forwarding. The operation, key and context arguments
        // below are checked the same way.
        NullChecks.requireParam(handler, "handler");
        return this.deferred.addCompletionHandler(onCancelling, invokeImmediately, handler);
    }

    @Override
    public CancellationException cancellationException() {
        return this.deferred.cancellationException();
    }

    @Override
    public TreeNode attachChild(Listener3 child) {
        return this.deferred.attachChild(child);
    }

    @Override
    public <R> R fold(R initial, BinaryFunction<? super R, ? super ExecutionContext.Entry, ? extends R> operation) {
        NullChecks.requireParam(operation, "operation");
        return this.deferred.fold(initial, operation);
    }

    @Override
    public <E extends ExecutionContext.Entry> E get(ExecutionContext.EntryKey<E> key) {
        NullChecks.requireParam(key, "key");
        return this.deferred.get(key);
    }

    @Override
    public ExecutionContext.EntryKey<?> getKey() {
        return this.deferred.getKey();
    }

    @Override
    public ExecutionContext minusKey(ExecutionContext.EntryKey<?> key) {
        NullChecks.requireParam(key, "key");
        return this.deferred.minusKey(key);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        NullChecks.requireParam(context, "context");
        return this.deferred.plus(context);
    }
}
