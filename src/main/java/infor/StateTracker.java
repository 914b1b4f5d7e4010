package infor;

/** Tracks one device state (such as charging) that work constraints read. */
public class StateTracker<T> {
}
