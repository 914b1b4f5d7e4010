package infor;

/** Keeps the pending results of an API client, to fail them when the client goes away. */
public final class PendingResultTracker {
}
