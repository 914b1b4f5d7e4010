/*
 * Accumulates per-key flags and timestamps from filter events for one session, then serialises
 * them into a settings message. recordEvent derives a key from each event, sets bits in the two
 * BitSets, keeps the largest timestamp per key and appends to a per-key timestamp list, reading a
 * deduplication flag from the owner's config. buildProto copies the primary value, the sampled
 * flag and every collected map into a nested value message. Both methods work on the same mutable
 * collections with no locking, and buildProto sorts the stored lists in place.
 */
package infor;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Collects the bits and timestamps recorded for one session and converts them into a
 * {@link SettingsProto}.
 *
 * A recorder is either built from scratch or from existing data.
 */
public final class EventRecorder{

  /**
   * Gives access to the service config that recordEvent reads for this session.
   */
  public final RecorderHost owner;

  /** Instance fields */
  public java.lang.String sessionId;
  public ValueProto extraData;
  public BitSet recordedBits;
  /**
   * Set from boolValue, while recordedBits is set from boolAlt; both are indexed by the event key.
   */
  public BitSet sampledBits;
  /**
   * Holds, per key, the largest timestamp seen after division by 1000.
   */
  public Map<java.lang.Integer, java.lang.Long> timestampsByKey;
  public Map<java.lang.Integer, java.util.List<java.lang.Long>>
      timestampListsByKey;
  /**
   * True for a new recorder and false for one built from existing data; buildProto writes it as
   * the enabled field.
   */
  public boolean sampled;

  /**
   * Creates a brand new {@link EventRecorder} with the given
   * {@code sessionId}.
   *
   * @param sessionId The id of the session this Recorder represents.
   */
  public EventRecorder(RecorderHost owner, java.lang.String sessionId) {
    this.owner = owner;
    this.sessionId = sessionId;
    sampled = true;
    recordedBits = new BitSet();
    sampledBits = new BitSet();
    timestampsByKey = new SmallArrayMap<>();
    timestampListsByKey = new SmallArrayMap<>();
  }

  /**
   * Creates an {@link EventRecorder} for the given {@code sessionId} based off of existing data.
   *
   * @param sessionId    The id of the session this Recorder represents.
   * @param primaryValue The value stored as primary value of the built proto.
   * @param recordedBits The recorded bits.
   * @param sampledBits  The sampled bits.
   * @param timestampsByKey The latest timestamp per key.
   * @param timestampListsByKey A single timestamp per key, each becoming a one-element list.
   */
  public EventRecorder(RecorderHost owner, java.lang.String sessionId, ValueProto primaryValue, BitSet recordedBits,
      BitSet sampledBits, Map<java.lang.Integer, java.lang.Long> timestampsByKey,
      Map<java.lang.Integer, java.lang.Long> timestampListsByKey) {
    this.owner = owner;
    this.sessionId = sessionId;
    this.recordedBits = recordedBits;
    this.sampledBits = sampledBits;
    this.timestampsByKey = timestampsByKey;
    // Each single stored timestamp becomes its own mutable list so later events can append to it;
    // for example {7 -> 1200} becomes {7 -> [1200]}.
    this.timestampListsByKey = new SmallArrayMap<>();
    java.util.Iterator<java.lang.Integer> it = timestampListsByKey.keySet().iterator();
    while (it.hasNext()) {
      java.util.List<java.lang.Long> times = new ArrayList<>();
      java.lang.Integer key = it.next();
      times.add(timestampListsByKey.get(key));
      this.timestampListsByKey.put(key, times);
    }
      sampled = false;
    this.extraData = primaryValue;
  }

  /** Records the given {@code visitEvent}. */
  public final void recordEvent(FilterEvaluator visitEvent) {
    // Kind 0 events are keyed by the config message version and all others by the property filter
    // id; the same key indexes both bit sets and both maps.
    java.lang.Integer keyIndex = ((TypedFilterEvaluator) visitEvent).kind == 0
        ? ((ConfigMessage2) ((TypedFilterEvaluator) visitEvent).filter)
        .getVersion()
        : ((PropertyMessage) ((TypedFilterEvaluator) visitEvent).filter).getFilterId();
    // A null Boolean leaves the bit untouched, while a false value clears it.
    if (visitEvent.boolValue != null) {
      sampledBits.set(keyIndex, visitEvent.boolValue.booleanValue());
    }
    if (visitEvent.boolAlt != null) {
      recordedBits.set(keyIndex, visitEvent.boolAlt.booleanValue());
    }
    if (visitEvent.longValue != null) {
      Long oldTimeMillis = timestampsByKey.get(keyIndex);
      // Example: a longValue of 5000000 gives 5000, which is stored only if the key has no entry
      // or its entry is below 5000, so a smaller or equal value never replaces it.
      Long newTimeMillis = visitEvent.longValue / 1000L;
      if (oldTimeMillis == null || newTimeMillis > oldTimeMillis) {
        timestampsByKey.put(keyIndex, newTimeMillis);
      }
    }
    if (visitEvent.longAlt != null) {
      java.util.List<java.lang.Long> existingTimestamps = timestampListsByKey.get(keyIndex);
      if (existingTimestamps == null) {
        existingTimestamps = new ArrayList<>();
        timestampListsByKey.put(keyIndex, existingTimestamps);
      }
      // Events of any kind other than 0 clear the list first, so such a key ends up holding only
      // the timestamp of its latest event.
      final boolean resetTimestamps =
          ((TypedFilterEvaluator) visitEvent).kind == 0
              ?
              false
              :
              true;
      if (resetTimestamps) {
        existingTimestamps.clear();
      }
      ConfigSupplier3.ensureLoaded();
      // When the session's deduplication flag is on, a kind 0 event whose message has settings
      // also clears the list before adding.
      final boolean enableNewTimestampHandling =
          owner.service.config.getBoolean(
              sessionId,
              
                  CommonKeys.DEDUPLICATE_TIMESTAMPS); 
      if (enableNewTimestampHandling) {
        final boolean resetSettings =
            ((TypedFilterEvaluator) visitEvent).kind == 0
                ? ((ConfigMessage2) ((TypedFilterEvaluator) visitEvent).filter)
                .hasSettings()
                : false;
        if (resetSettings) {
          existingTimestamps.clear();
        }
      }

      ConfigSupplier3.ensureLoaded();
      // The same flag is read a second time; here it decides whether the new value is added only
      // when absent.
      final boolean cleanupOldTimestamps =
          owner.service.config.getBoolean(
              sessionId,
              
                  CommonKeys.DEDUPLICATE_TIMESTAMPS); 

      if (cleanupOldTimestamps) {
        // Each timestamp is stored only once
        Long newTimeMillis = visitEvent.longAlt / 1000L;
        // Example: with [5000] stored and a longAlt of 5000999, the value divides to 5000 and is
        // skipped; with the flag off, the list becomes [5000, 5000].
        if (!existingTimestamps.contains(newTimeMillis)) {
          existingTimestamps.add(newTimeMillis);
        }
      } else {
        existingTimestamps.add(visitEvent.longAlt / 1000L);
      }
    }
  }

  /** Converts this {@link EventRecorder} into an {@link SettingsProto} for the given {@code index}. */
  public final SettingsProto buildProto(int index) {
    // Each setter below is preceded by the same check: if the builder has already built,
    // copyOnWrite runs first and the flag is cleared, so the setter writes to a fresh instance.
    MessageBuilder proto = SettingsProto.newBuilder();
    if (proto.isBuilt) {
      proto.copyOnWrite();
      proto.isBuilt = false;
    }
    SettingsProto.setIndex((SettingsProto) proto.instance, index);
    boolean enabled = sampled;
    if (proto.isBuilt) {
      proto.copyOnWrite();
      proto.isBuilt = false;
    }
    SettingsProto.setEnabled((SettingsProto) proto.instance, enabled);
    // A null extra value leaves the primary value unset; only the constructor taking existing data
    // assigns it.
    ValueProto primaryValue = extraData;
    if (primaryValue != null) {
      if (proto.isBuilt) {
        proto.copyOnWrite();
        proto.isBuilt = false;
      }
      SettingsProto.setPrimaryValue((SettingsProto) proto.instance, primaryValue);
    }
    
    MessageBuilder valueProto = ValueProto.newBuilder();
    // Both bit sets are converted to lists of longs through ProtoUtils.
    List<Long> recordedList = ProtoUtils.toLongList(recordedBits);
    if (valueProto.isBuilt) {
      valueProto.copyOnWrite();
      valueProto.isBuilt = false;
    }
    ValueProto.setRecordedBits((ValueProto) valueProto.instance, recordedList);
    List<Long> sampledList = ProtoUtils.toLongList(sampledBits);
    if (valueProto.isBuilt) {
      valueProto.copyOnWrite();
      valueProto.isBuilt = false;
    }
    ValueProto.setSampledBits((ValueProto) valueProto.instance, sampledList);
    List<ProtoRecord> changes;
    // A null map leaves the timestamp field unset rather than empty, and keys mapped to null are
    // skipped.
    if (timestampsByKey == null) {
      changes = null;
    } else {
      changes = new ArrayList<>(timestampsByKey.size());
      java.util.Iterator<java.lang.Integer> it = timestampsByKey.keySet().iterator();
      while (it.hasNext()) {
        java.lang.Integer key = it.next();
        Long timestamp = timestampsByKey.get(key);
        if (timestamp != null) {
          MessageBuilder record = ProtoRecord.newBuilder();
          if (record.isBuilt) {
            record.copyOnWrite();
            record.isBuilt = false;
          }
          // Each record pairs the key, placed in its count field, with that key's timestamp.
          ProtoRecord.setCount((ProtoRecord) record.instance, key);
          long timestampMillis = timestamp;
          if (record.isBuilt) {
            record.copyOnWrite();
            record.isBuilt = false;
          }
          ProtoRecord.setTimestampMillis((ProtoRecord) record.instance, timestampMillis);
          changes.add((ProtoRecord) record.build());
        }
      }
    }
    if (changes != null) {
      if (valueProto.isBuilt) {
        valueProto.copyOnWrite();
        valueProto.isBuilt = false;
      }
      ValueProto.setTimestamps((ValueProto) valueProto.instance, changes);
    }

    // A null list map yields an empty list, so the timestamp-list field is always set, unlike the
    // single timestamps.
    List<TimestampListProto> timestampListChanges =
        timestampListsByKey == null
            ?
            Collections.emptyList()
            : new ArrayList<>(timestampListsByKey.size());
    if (timestampListsByKey != null) {
      java.util.Iterator<java.lang.Integer> it = timestampListsByKey.keySet().iterator();
      while (it.hasNext()) {
        java.lang.Integer key = it.next();
        MessageBuilder record = TimestampListProto.newBuilder();
        if (record.isBuilt) {
          record.copyOnWrite();
          record.isBuilt = false;
        }
        TimestampListProto.setKey((TimestampListProto) record.instance, key);
        List<java.lang.Long> existingTimestamps = timestampListsByKey.get(key);
        if (existingTimestamps != null) {
          // Sorting happens in place, so the recorder's own list stays sorted after building; a
          // key with a null list still gets a record carrying only its key.
          Collections.sort(existingTimestamps);
          if (record.isBuilt) {
            record.copyOnWrite();
            record.isBuilt = false;
          }
          TimestampListProto.setTimestamps((TimestampListProto) record.instance, existingTimestamps);
        }
        timestampListChanges.add((TimestampListProto) record.build());
      }
    }
    if (valueProto.isBuilt) {
      valueProto.copyOnWrite();
      valueProto.isBuilt = false;
    }
    ValueProto.setTimestampLists((ValueProto) valueProto.instance, timestampListChanges);
    if (proto.isBuilt) {
      proto.copyOnWrite();
      proto.isBuilt = false;
    }
    // The value message is built and attached as the secondary value before the outer message is
    // built.
    SettingsProto.setSecondaryValue((SettingsProto) proto.instance, (ValueProto) valueProto.build());
    return (SettingsProto)proto.build();
  }
}
