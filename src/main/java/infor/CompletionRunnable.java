package infor;

import com.google.android.gms.tasks.Task;

/** Hands the task to the dispatcher's listener, unless the listener was removed meanwhile. */
public final class CompletionRunnable implements Runnable {
    public final TaskCompletionDispatcher dispatcher;
    public final Task task;

    public CompletionRunnable(TaskCompletionDispatcher dispatcher, Task task) {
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
