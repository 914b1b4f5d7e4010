/*
 * Source that turns a StateRequest into LiveData carrying a JsonObject state wrapped in Tagged2.
 */
package infor;

import androidx.lifecycle.LiveData;
import com.google.gson.JsonObject;

public interface StateLiveDataSource {
    LiveData<Tagged2<JsonObject>> loadState(StateRequest request);
}
