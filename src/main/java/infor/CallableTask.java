/*
 * Runs a Callable on whatever thread calls run, then posts its result to the handler so the
 * callback fires on that handler's thread.
 */
package infor;

import android.os.Handler;

import java.util.concurrent.Callable;

public class CallableTask<T> implements Runnable {
    public Handler handler;

    public Callable<T> callable;
    public ResultCallback7<T> resultCallback;

    public CallableTask(Handler handler, Callable<T> callable, ResultCallback7<T> resultCallback) {
        this.callable = callable;
        this.resultCallback = resultCallback;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;
        try {
            result = callable.call();
        } catch (Exception e) {
            // a failed call hands null to the callback
        }
        // Copied into finals for the posted Runnable; an Error thrown by the callable is not
        // caught and skips the post entirely.
        final ResultCallback7<T> callback = resultCallback;
        final T value = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }
}
