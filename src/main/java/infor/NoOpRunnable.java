/*
 * Shared singleton Runnable whose run method does nothing.
 */
package infor;

public final class NoOpRunnable implements Runnable {

    public final static NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
