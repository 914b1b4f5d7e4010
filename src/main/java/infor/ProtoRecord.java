/*
 * A protobuf-lite message with two optional fields, an int count and a long millisecond timestamp,
 * whose presence is tracked by bits in bitField0. Static setters set the presence bit and the
 * value together, while getters return the stored value even when it is unset. dynamicMethod
 * serves the base class's numbered requests: 1 gives byte 1, 3 gives message info, 4 gives a new
 * instance, 5 gives a builder and 6 gives the default, with null for any other number.
 */
package infor;

public final class ProtoRecord extends ProtoMessage<ProtoRecord, MessageBuilder>
    implements MessageLiteOrBuilder {

  // Presence bits: 1 = count, 2 = timestampMillis
  private int bitField0;

  private int count;

  private long timestampMillis;
  private static final ProtoRecord DEFAULT_INSTANCE;

  @Override
  public final Object dynamicMethod(
      int method,
      Object arg1, Object arg2) {
    switch (method) {
      case 1: {
        return (byte) 1;
      }
      case 3: {
        Object[] objects = new Object[] {"", "", ""};
        String info =
            "";
        return new EncodedMessageInfo(
            DEFAULT_INSTANCE,
            info,
            objects);
      }
      case 4: {
        return new ProtoRecord();
      }
      case 5: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
    }
    return null;
  }

  public final boolean hasCount() {
    return (bitField0 & 0x00000001) != 0;
  }

  public final int getCount() {
    return count;
  }

  public static void setCount(ProtoRecord record, int value) {
    // Setting a field marks it present, so hasCount() becomes true even when the value is 0.
    record.bitField0 |= 0x00000001;
    record.count = value;
  }

  public final boolean hasTimestampMillis() {
    return (bitField0 & 0x00000002) != 0;
  }

  public final long getTimestampMillis() {
    return timestampMillis;
  }

  public static void setTimestampMillis(ProtoRecord record, long value) {
    record.bitField0 |= 0x00000002;
    record.timestampMillis = value;
  }

  public static ProtoRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }



  public static MessageBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  static {
    ProtoRecord defaultInstance = new ProtoRecord();
    DEFAULT_INSTANCE = defaultInstance;
    // Registering lets ProtoMessage find this default instance by its class.
    ProtoMessage.registerDefaultInstance(
        ProtoRecord.class, defaultInstance);
  }

}
