package infor;

import android.os.Bundle;

/** Logs an analytics event on behalf of the crash reporter. */
public interface DeferredCall {
    void logEvent(String name, Bundle params);
}
