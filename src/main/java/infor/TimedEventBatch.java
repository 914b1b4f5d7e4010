/*
 * Collects events and their timestamps into one batch. An event is accepted only if it falls in
 * the same hour as the first event and keeps the total duration under the configured cap.
 */
package infor;

import java.util.ArrayList;
import java.util.List;

/** Represents the set of events batched with associated timestamps. */
public final class TimedEventBatch {

    public EventMetadata metadata;

    public final EventSettings settings;
    public List<ItemListProto> events;
    public List<Long> timestamps;
    public long totalDuration;

    public TimedEventBatch(EventSettings settings) {
        this.settings = settings;
    }

    /**
     * Returns false when the event is refused, and also when it is added but brings the batch to
     * the count limit. In both cases the caller should start a new batch.
     */
    public final boolean tryAddEvent(long timestampMs, ItemListProto itemListProto) {
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList<>();
        }

        // Only events from the same hour are batched together
        if (this.events.size() > 0
                && (this.events.get(0).getTimestamp() / 1000L / 60L / 60L)
                != (itemListProto.getTimestamp() / 1000L / 60L / 60L)) {
            return false;
        }

        long newDuration = totalDuration + itemListProto.getDuration();

        ServiceConfig config = settings.service.config;

        // An event is refused when the new total would reach the cap. A negative cap counts as 0,
        // which refuses every event whose new total is 0 or more.
        if (newDuration >= Math.max(0, CommonKeys.maxBatchSize.get(null).intValue())) {
            return false;
        }
        totalDuration = newDuration;

        events.add(itemListProto);
        timestamps.add(timestampMs);

        int size = events.size();
        ServiceConfig config2 = settings.service.config;
        // The count limit is at least 1. Example: with a limit of 3, the third event is added and
        // the method returns false.
        boolean hasEnoughEvents = size >= Math.max(1, CommonKeys.maxBatchCount.get(null).intValue());
        return !hasEnoughEvents;
    }
}
