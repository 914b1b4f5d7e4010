package infor;

public final class CoroutineScopeImpl implements TaskScope {
    public final TaskContext coroutineContext;

    public CoroutineScopeImpl(TaskContext coroutineContext) {
        super();
        this.coroutineContext = coroutineContext;
    }

    @Override
    public TaskContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        // Prints as CoroutineScope(coroutineContext=...), whatever the class name.
        return StringBuilders.create("CoroutineScope(coroutineContext=").append(this.coroutineContext).append(')').toString();
    }
}
