package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

/**
 * Class which specifies the input and output of an activity task.
 *
 * @param <I> the type of the input required to launch
 * @param <O> the type of the result
 */
public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(Context context, @SuppressLint("UnknownNullness") I input);

    /**
     * Returns null by default. A subclass returns a SynchronousResult when the result is known
     * without starting the activity.
     */
    public SynchronousResult<O> getSynchronousResult(Context context, @SuppressLint("UnknownNullness") I input) {
        return null;
    }

    @SuppressLint("UnknownNullness")
    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * The wrapper lets a null result value be told apart from having no synchronous result.
     */
    public static final class SynchronousResult<T> {
        @SuppressLint("UnknownNullness") public final T value;

        public SynchronousResult(@SuppressLint("UnknownNullness") T value) {
            this.value = value;
        }
    }
}
