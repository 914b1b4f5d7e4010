/*
 * A protobuf-lite style message type that registers its shared default instance when the class
 * loads. It answers the runtime's numbered requests through dynamicMethod, returning the
 * initialization flag, schema info, new instances, builders or the default instance. The repeated
 * field starts as the shared empty list.
 */
package infor;

public final class ConfigMessage3 extends ProtoMessage<ConfigMessage3, ViewTypeBuilder> implements
        MessageLiteOrBuilder {
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();

    private int zza;

    private int zze = 1;

    private ChoiceList<ConfigMessage> zzf = (ChoiceList<ConfigMessage>) (ChoiceList) ChoiceArrayList.EMPTY;

    static {
        // DEFAULT_INSTANCE is assigned above this block, so it is already non-null when it is
        // registered under this class.
        ProtoMessage.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int n, Object object, Object object2) {
        // The request code is shifted down by one. For example, n=4 lands on case 3 and returns a
        // fresh ConfigMessage3, n=6 returns the default instance, and codes with no case, such as
        // n=2, return null.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new EncodedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValidIdPredicate.INSTANCE, "", ConfigMessage.class});
            }
            case 3: {
                return new ConfigMessage3();
            }
            case 4: {
                return new ViewTypeBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
