/*
 * Pairs an Executor with the Runnable it should run; both fields are fixed at construction.
 */
package infor;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final Executor executor;
    public final Runnable task;

    public ExecutorTask(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
