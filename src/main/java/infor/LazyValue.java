/*
 * Observer that maps each input on a serial executor and posts changed results to a
 * MediatorLiveData. Each accept queues one task, which applies the mapper under the shared lock
 * and compares the result with the last posted value kept in value.
 */
package infor;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;

// Serially executes the mapping task
// Strategies:
// - Emitting new non-null values if old value is null
// - Emitting new values against old value if unequal
public class LazyValue<T> implements ValueObserver<T> {

    public final ConfigSource executor;
    public final Object lock;
    public final Function<? super T, ? extends T> mapper;

    public final MediatorLiveData<T> listener;

    /**
     * The last posted result, starting as null. A null result after a non-null one is also posted,
     * because value.equals(null) is false; for example, results "a", "a", null post "a" and then
     * null.
     */
    public T value;

    public LazyValue(ConfigSource executor,
                      Object lock,
                      Function<? super T, ? extends T> mapper,
                      MediatorLiveData<T> listener) {
        this.executor = executor;
        this.lock = lock;
        this.mapper = mapper;
        this.listener = listener;

        value = null;
    }

    /**
     * The executor must be a TaskExecutor, or the cast throws ClassCastException each time accept
     * runs.
     */
    @Override
    public void accept(T input) {
        ((TaskExecutor) executor).serialExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    T newValue = mapper.apply(input);
                    if (value == null && newValue != null) {
                        value = newValue;
                        listener.postValue(value);
                    } else if (value != null && !value.equals(newValue)) {
                        value = newValue;
                        listener.postValue(value);
                    }
                }
            }
        });
    }
}
