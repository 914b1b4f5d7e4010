package infor;

import android.os.Bundle;

/** Receives analytics events by name. */
public interface AnalyticsEventListener {
    void onEvent(String name, Bundle bundle);
}
