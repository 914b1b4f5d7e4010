package infor;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that a background task posts its results into.
 */
public class ObservableData<T> extends MutableLiveData<T> {
    public void post(T value) {
        postValue(value);
    }
}
