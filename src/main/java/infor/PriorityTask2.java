/*
 * Lowers the running thread's priority to 10, Android's background level, and then calls execute.
 */
package infor;

public abstract class PriorityTask2 implements Runnable {
    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        android.os.Process.setThreadPriority(10);
        execute();
    }
}
