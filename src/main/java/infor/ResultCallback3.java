/*
 * Abstract base declaring process, which takes an input and a PlaceholderHolder, and cancel.
 */
package infor;

import android.annotation.SuppressLint;

public abstract class ResultCallback3<I> {
    public abstract void process(@SuppressLint("UnknownNullness") I input, PlaceholderHolder callback);

    public abstract void cancel();
}
