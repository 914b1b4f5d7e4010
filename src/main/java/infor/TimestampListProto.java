/*
 * Protobuf-lite style message holding an int key and a list of long timestamps. Static setters
 * change a given message in place. dynamicMethod hands the runtime a fresh instance, a builder or
 * the shared default instance.
 */
package infor;

import java.util.List;

/** The timestamps recorded for one filter key. */
public final class TimestampListProto extends ProtoMessage<TimestampListProto, MessageBuilder> implements MessageLiteOrBuilder {
    private static final TimestampListProto DEFAULT_INSTANCE = new TimestampListProto();
    private int bitField0;
    private int key;
    /**
     * Starts as the shared empty list. setTimestamps swaps it for a modifiable copy before adding
     * anything.
     */
    private ChoiceList<Long> timestamps = (ChoiceList<Long>) (ChoiceList) ChoiceArrayList.EMPTY;

    static {
        // Registration runs once, when the class initializes, so the default instance can be found
        // by class before any lookup.
        ProtoMessage.registerDefaultInstance(TimestampListProto.class, DEFAULT_INSTANCE);
    }

    public static TimestampListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKey(TimestampListProto message, int key) {
        // Bit 0 of bitField0 records that the key was set.
        message.bitField0 |= 1;
        message.key = key;
    }

    public static void setTimestamps(TimestampListProto message, List<Long> timestamps) {
        // The shared EMPTY list or a frozen list can't be added to, so it is first replaced by a
        // mutable copy. addAll then appends, which means two calls accumulate rather than replace.
        if (!message.timestamps.isModifiable()) {
            message.timestamps = ProtoMessage.mutableCopy(message.timestamps);
        }
        ProtoCollections.addAll(timestamps, message.timestamps);
    }

    public final int getKey() {
        return key;
    }

    public final List<Long> getTimestampsList() {
        return timestamps;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Code 4 gives a fresh empty message, 5 a builder seeded with the default, and 6 the
        // default itself. Unknown codes give null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new TimestampListProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
