/*
 * Analytics event that always reports the name "select_content" and returns the parameter map
 * passed to its constructor, without copying it.
 */
package infor;

import java.util.Map;

public final class AnalyticsEvent2 implements TrackableEvent {
    public final Map<String, String> parameters;

    public AnalyticsEvent2(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public Map<String, String> getParameters() {
        return this.parameters;
    }

    @Override
    public String getEventName() {
        return "select_content";
    }
}
