package infor;

/** Holds the listener that logged analytics events are handed to (an EventLogger). */
public final class ListenerHolder {
    public Object listener;
}
