package infor;

import androidx.lifecycle.MutableLiveData;

/**
 * The app's name for a MutableLiveData.
 */
public class LiveCookie<T> extends MutableLiveData<T> {
    public LiveCookie() {
        super();
    }

    public LiveCookie(T value) {
        super(value);
    }

    /** Sets the value at once on the main thread; from another thread (e.g. a server read from the database) as soon as the main thread runs. */
    @Override
    public void setValue(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Seeds the value: at once on the main thread, else as soon as the main thread runs. */
    public void setInitialValue(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
