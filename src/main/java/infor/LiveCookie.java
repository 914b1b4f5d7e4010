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
}
