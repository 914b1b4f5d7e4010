package infor;

import android.os.Bundle;

/** Receives the analytics events the app logs, by name with their parameters. */
public interface EventLogger {
    void onEvent(String name, Bundle params);
}
