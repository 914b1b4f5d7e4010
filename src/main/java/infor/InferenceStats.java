package infor;

/**
 * Inference statistics of one kind of logged event: the event key, how many events were counted and the
 * statistics of their inference durations. InferenceStatsEncoder writes the three fields.
 */
public final class InferenceStats {

    public final Object logEventKey;

    public final Integer eventCount;

    public final Object inferenceDurationStats;

    public InferenceStats(Object logEventKey, Integer eventCount, Object inferenceDurationStats) {
        this.logEventKey = logEventKey;
        this.eventCount = eventCount;
        this.inferenceDurationStats = inferenceDurationStats;
    }
}
