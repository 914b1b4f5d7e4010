/*
 * A protobuf-lite style message with a text field, two boolean flags and a count, whose presence
 * bits live in bitField. The static initializer registers the single default instance with
 * ProtoMessage, and dynamicMethod answers the runtime's numbered requests for that instance, a new
 * instance, a builder or the message info.
 */
package infor;

import java.util.Objects;

public final class TextSettingsMessage
extends ProtoMessage<TextSettingsMessage, TextSettingsMessageBuilder>
implements MessageLiteOrBuilder {
    private static final TextSettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean flagOne;
    private boolean flagTwo;
    private int count;
    private String text = "";

    static {
        DEFAULT_INSTANCE = new TextSettingsMessage();
        ProtoMessage.registerDefaultInstance(TextSettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static TextSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setText(TextSettingsMessage textSettingsMessage, String text) {
        // A null text throws NullPointerException before any field changes; bit value 1 then marks
        // text as set.
        Objects.requireNonNull(text);
        textSettingsMessage.bitField |= 1;
        textSettingsMessage.text = text;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean getFlagOne() {
        return this.flagOne;
    }

    public final boolean getFlagTwo() {
        return this.flagTwo;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean hasCount() {
        int n = this.bitField;
        boolean bl = true;
        // Bit value 8 marks count; for example bitField 9 means text and count are both set.
        if ((n & 8) == 0) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final Object dynamicMethod(int n, Object object, Object object2) {
        switch (n) {
            default: {
                return null;
            }
            case 6: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                return new TextSettingsMessageBuilder(null);
            }
            case 4: {
                return new TextSettingsMessage();
            }
            case 3: {
                Object[] objectArray = new Object[]{"", "", "", "", ""};
                return new EncodedMessageInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            // Request 1 falls out of the switch to return (byte) 1; numbers not listed, such as 2,
            // return null.
            case 1: 
        }
        return (byte) 1;
    }
}
