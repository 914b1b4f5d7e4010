package infor;

import androidx.lifecycle.LiveData;

/**
 * Callers observe the returned LiveData instead of blocking on the load.
 */
public interface StateLiveDataSource {
    LiveData<Tagged2<JsonObjectWrapper>> loadState(StateRequest request);
}
