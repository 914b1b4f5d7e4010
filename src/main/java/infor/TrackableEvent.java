package infor;

import java.util.Map;

/** An analytics event: its name and its parameters (null for none). */
public interface TrackableEvent {
    String getEventName();

    Map<String, String> getParameters();
}
