/*
 * Protocol buffer lite message for settings. Its generated behaviour runs through dispatch, keyed
 * by an operation code, with a shared default instance registered when the class loads.
 */
package infor;

public final class SettingsMessage extends ProtoMessage<SettingsMessage, MessageBuilder> implements MessageLiteOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private double ratio;
    private int schemaVersion;
    private boolean enabled;
    private String name = "";
    private String label = "";
    /**
     * Starts as the shared empty list.
     */
    private ChoiceList<SettingsMessage> entries = (ChoiceList<SettingsMessage>) (ChoiceList) ChoiceArrayList.EMPTY;

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Codes are shifted by one: 1 returns byte 1, 3 the message info, 4 a new message, 5 a new
        // builder, and 6 the default instance. 2 and any unknown code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", KindVerifier.INSTANCE, "", SettingsMessage.class, "", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new MessageBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Created and registered once at class load, so getDefaultInstance and dispatch code 6
        // return this same object.
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        ProtoMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }
}
