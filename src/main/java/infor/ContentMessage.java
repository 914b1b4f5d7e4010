/*
 * A protobuf-lite style message that holds a name, a timestamp, a flag, another string and four
 * repeated fields of label, text-settings, tag and entry messages. One default instance is built
 * and registered when the class loads. newBuilder makes builders from it, and dynamicMethod
 * answers the runtime's numbered requests. The static setItem and clearTags change list fields
 * directly on a given instance.
 */
package infor;

import java.util.List;

public final class ContentMessage extends
        ProtoMessage<ContentMessage, ContentMessageBuilder>
        implements MessageLiteOrBuilder {
    private static final ContentMessage DEFAULT_INSTANCE;

    static {
        ContentMessage contentMessage = new ContentMessage();
        DEFAULT_INSTANCE = contentMessage;
        ProtoMessage.registerDefaultInstance(
                ContentMessage.class, contentMessage);
    }

    /**
     * Presence bits: bit 1 means the name is set and bit 2 means the timestamp is set.
     */
    private int zza;
    private long zze;
    private int zzg;
    private boolean zzl;
    private String zzf = "";
    private ChoiceList<LabelMessage> zzh = (ChoiceList<LabelMessage>) (ChoiceList) ProtoEmpty.EMPTY_LIST;
    /**
     * All four list fields start out as the same shared empty list, so a write must first replace
     * the field with its own list.
     */
    private ChoiceList<TextSettingsMessage> zzi = (ChoiceList<TextSettingsMessage>) (ChoiceList) zzh;
    private ChoiceList<TagMessage> zzj = (ChoiceList<TagMessage>) (ChoiceList) zzh;
    private String zzk = "";
    private ChoiceList<EntryMessage> zzm = (ChoiceList<EntryMessage>) (ChoiceList) zzh;

    public static ContentMessageBuilder newBuilder() {
        return (ContentMessageBuilder)
                DEFAULT_INSTANCE.createBuilder();
    }

    public static void clearTags(ContentMessage contentMessage) {


        // Replaces the field with the shared empty list instead of clearing the current one, so a
        // list returned earlier by getTagsList keeps its elements.
        contentMessage.zzj = (ChoiceList<TagMessage>) (ChoiceList) ProtoEmpty.EMPTY_LIST;


    }

    @Override
    public final Object dynamicMethod(
            int collision, Object apiError2, Object objParam3) {
        // The request number is shifted to a zero-based case. So 1 returns byte 1, 3 the message
        // info, 4 a new instance, 5 a builder and 6 the default instance, while 2 and any other
        // number return null.
        switch (collision - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", LabelMessage.class, "", TextSettingsMessage.class, "", TagMessage.class, "", "", "", EntryMessage.class});
            case 3:
                return new ContentMessage();
            case 4:
                return new ContentMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getItemsCount() {
        return zzi.size();
    }

    public final TextSettingsMessage getItem(int a) {
        return (TextSettingsMessage) zzi.get(a);
    }

    public static ContentMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContentMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static void setItem(ContentMessage contentMessage, int a, TextSettingsMessage textSettingsMessage) {


        ChoiceList<TextSettingsMessage> arrayP = contentMessage.zzi;
        // Copies the list only when it cannot be modified, so the first write makes the copy and
        // later writes reuse it.
        if (!arrayP.isModifiable()) {
            contentMessage.zzi = ProtoMessage.mutableCopy(arrayP);
        }


        contentMessage.zzi.set(a, textSettingsMessage);


    }

    public final boolean getFlag() {
        return zzl;
    }

    public final boolean hasName() {

        return (zza & 1) != 0;


    }

    public final long getTimestamp() {
        return zze;
    }

    public final boolean hasTimestamp() {

        return (zza & 2) != 0;


    }

    public final String getName() {
        return zzf;
    }

    /**
     * Returns the label list, while getItemsCount and getItem read the text-settings list.
     */
    public final List<LabelMessage> getItemsList() {
        return zzh;
    }

    public final List<TagMessage> getTagsList() {
        return zzj;
    }
}
