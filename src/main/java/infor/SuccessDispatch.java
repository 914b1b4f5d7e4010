package infor;

import com.google.android.gms.tasks.Task;

/** Hands the task's result to the wrapper's listener, unless the listener was removed meanwhile. */
public final class SuccessDispatch implements Runnable {
    public final TaskListenerWrapper wrapper;
    public final Task task;

    public SuccessDispatch(TaskListenerWrapper wrapper, Task task) {
        this.wrapper = wrapper;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (wrapper.lock) {
            if (wrapper.listener != null) {
                wrapper.listener.onSuccess(task.getResult());
            }
        }
    }
}
