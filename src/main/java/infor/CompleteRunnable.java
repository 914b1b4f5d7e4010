package infor;

import com.google.android.gms.tasks.Task;

/** Hands the task to the dispatcher's listener, unless the listener was removed meanwhile. */
public final class CompleteRunnable implements Runnable {
    public final TaskListenerDispatcher dispatcher;
    public final Task task;

    public CompleteRunnable(TaskListenerDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onComplete(task);
            }
        }
    }
}
