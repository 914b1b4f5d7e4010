/*
 * A protobuf-lite style settings message with an index, an enabled flag and primary and secondary
 * ValueProto fields. The static setters record presence in one bit field. Getters for the two
 * values return the ValueProto default instance when the field is unset, so they never return
 * null. A default instance is registered at class load and backs newBuilder.
 */
package infor;

public final class SettingsProto extends ProtoMessage<SettingsProto, SettingsBuilder> implements MessageLiteOrBuilder {
    private static final SettingsProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 index, 2 primaryValue, 4 secondaryValue, 8 enabled.
     */
    private int bitField;
    private boolean enabled;
    private int index;
    private ValueProto primaryValue;
    private ValueProto secondaryValue;

    static {
        SettingsProto configurations = new SettingsProto();
        DEFAULT_INSTANCE = configurations;
        ProtoMessage.registerDefaultInstance(SettingsProto.class, configurations);
    }

    public static SettingsBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            case 6:
                return null;
            case 2:
                EncodedMessageInfo messageInfo;
                Object[] objects = {"", "", "", "", ""};
                messageInfo = new EncodedMessageInfo(DEFAULT_INSTANCE, "", objects);
                return messageInfo;
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsBuilder(
                        null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Returns the default ValueProto when unset, so an unset field and a default value look the
     * same through this getter.
     */
    public final ValueProto getPrimaryValue() {
        ValueProto value = primaryValue;
        if (value == null) {
            value = ValueProto.getDefaultInstance();
        }
        return value;
    }

    public final ValueProto getSecondaryValue() {
        ValueProto value = secondaryValue;
        if (value == null) {
            value = ValueProto.getDefaultInstance();
        }
        return value;
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setIndex(SettingsProto configuration, int n) {
        configuration.bitField |= 1;
        configuration.index = n;
    }

    /**
     * Bit 2 is set whatever value is passed, and a null value later reads back as the default
     * instance.
     */
    public static void setPrimaryValue(SettingsProto configuration, ValueProto value) {
        configuration.primaryValue = value;
        configuration.bitField |= 2;
    }

    public static void setSecondaryValue(SettingsProto configuration, ValueProto value) {
        configuration.secondaryValue = value;
        configuration.bitField |= 4;
    }

    public static void setEnabled(SettingsProto configuration, boolean bl) {
        configuration.bitField |= 8;
        configuration.enabled = bl;
    }

    /**
     * Bit 1 marks index as set.
     */
    public final boolean hasIndex() {
        return (bitField & 1) != 0;
    }

    public final int getIndex() {
        return index;
    }

    public final boolean hasSecondaryValue() {
        return (bitField & 4) != 0;
    }

    public final boolean hasEnabled() {
        return (bitField & 8) != 0;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
