package infor;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** Throttles events so that each key is sent at most once every 30 seconds. */
public final class EventThrottler {
  public static ImmutableList2<String> cachedList;
  public final EventSink eventSink;
  public final EventTransport transport;
  public final String sourceName;
  public final String installerId;

  /**
   * Last send time per key in elapsedRealtime milliseconds; equal EventKey values share one
   * window.
   */
  public final Map<EventKey, Long> lastSentTimes = new HashMap<>();
  public final Map<EventKey, MultimapInterface<Object, Long>> pendingEvents = new HashMap<>();

  public final String packageName;

  public final Outcome<String> tokenTask;
  public final Outcome<String> configTask;

  public EventThrottler(
      Context context,
      EventSink eventSink,
      EventTransport transport,
      String sourceName) {
    this.packageName = context.getPackageName();
    this.installerId = AppInfo.readInstallerId(context);
    this.eventSink = eventSink;
    this.transport = transport;
    this.sourceName = sourceName;
    tokenTask = BackgroundTasks.getInstance().submit(new SourceNameCallable(sourceName, 1));
    BackgroundTasks callbacks = BackgroundTasks.getInstance();
    Objects.requireNonNull(eventSink);
    configTask = callbacks.submit(new EventSinkCallable(eventSink, 1));
  }

  /** Returns the value at the given percentile of the list. */
  public static long percentile(List<Long> sorted, double percent) {
    // Index is ceil(percent / 100 * size) - 1, floored at 0: with 5 items, 90 gives ceil(4.5) - 1
    // = 4, and 0 gives index 0. The list must be sorted and non-empty.
    int idx = (int) Math.max(Math.ceil(percent / 100 * sorted.size()) - 1, 0);
    return sorted.get(idx);
  }

  public final void throttledSend(LoggableEvent event, EventKey mapKey) {
    // elapsedRealtime ignores wall-clock changes, so the window cannot be skipped by setting the
    // clock.
    long currentTimeMs = SystemClock.elapsedRealtime();
    if (!isDue(mapKey, currentTimeMs)) {
      return;
    }

    // The time is stored before the send is queued, so a second call within the window is dropped
    // even if the first send has not run yet.
    lastSentTimes.put(mapKey, currentTimeMs);
    dispatch(((EventBuilder) event).build(), mapKey, resolveTag());
  }

  /** Sends the record through {@link MainThreadExecutor}. */
  public final void dispatch(EventRecord event, EventKey mapKey, String tag) {
    Object lock = BackgroundTasks.lock;
    MainThreadExecutor.INSTANCE.execute(new SendEventTask(this, event, mapKey, tag));
  }

  /** Returns the loaded token, or the fallback one for the source name. */
  public final String resolveTag() {
    // An unfinished or failed token task falls back to the shared token for the source name.
    if (tokenTask.isSuccessful()) {
      return tokenTask.getResult();
    }
    return FallbackTokens.shared.tokenFor(sourceName);
  }

  /** Check if the event is due to be reported based on its key. */
  public final boolean isDue(EventKey mapKey, long currentTimeMs) {
    // The gap must exceed 30000 ms; a call exactly 30 s after the last send is still dropped.
    return lastSentTimes.get(mapKey) == null
        || currentTimeMs - lastSentTimes.get(mapKey) > TimeUnit.SECONDS.toMillis(/* seconds= */ 30);
  }
}
