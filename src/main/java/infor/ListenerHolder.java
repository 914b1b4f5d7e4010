package infor;

/** Holds the listener that logged analytics events are handed to (an AnalyticsConnectorListener). */
public final class ListenerHolder {
    public Object listener;
}
