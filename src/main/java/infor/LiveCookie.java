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

    /** Seeds the value: at once on the main thread, else as soon as the main thread runs. */
    public void setInitialValue(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
