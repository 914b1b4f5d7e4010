/*
 * Protobuf-lite style message that holds a version, a title, a list of ConfigItem entries, several
 * boolean flags and a ComparisonFilter. A shared default instance is registered when the class
 * loads; it backs newBuilder and getDefaultInstance. dynamicMethod answers the runtime's numbered
 * requests for schema info, a new instance, a builder or the default instance. The presence of
 * title, settings and pinned is tracked by bits in bitField. The static setters change the
 * instance passed to them in place.
 */
package infor;

import java.util.List;
import java.util.Objects;

public final class ConfigMessage2 extends ProtoMessage<ConfigMessage2, ConfigMessage2Builder> implements MessageLiteOrBuilder {
    private static final ConfigMessage2 defaultInstance = new ConfigMessage2();
    /**
     * Presence bits are 0x2 for title, 0x8 for settings and 0x40 for pinned. For example, 0x42
     * makes hasTitle and hasPinnedFlag true and hasSettings false.
     */
    private int bitField;
    private int version;
    private String title = "";
    /**
     * Starts as the shared EMPTY list; setItem replaces any unmodifiable list with a mutable copy
     * before it makes a change.
     */
    private ChoiceList<ConfigItem> items = (ChoiceList<ConfigItem>) (ChoiceList) ChoiceArrayList.EMPTY;
    private boolean flag;
    private boolean hidden;
    private boolean locked;
    private ComparisonFilter settings;
    private boolean pinned;

    static {
        // Static initializers run in text order, so defaultInstance is already set when it is
        // registered here.
        ProtoMessage.registerDefaultInstance(ConfigMessage2.class, defaultInstance);
    }

    public static ConfigMessage2Builder newBuilder() {
        return ConfigMessage2.defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(final int method, final Object arg0, final Object arg1) {
        // Subtracting one maps method 1 to case 0. Method values 1, 3, 4, 5 and 6 are handled, and
        // any other value, including 2, returns null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Builds the message info from the default instance and an object array whose only
                // class entry is ConfigItem.
                return new EncodedMessageInfo(ConfigMessage2.defaultInstance, "", new Object[] { "", "", "", "", ConfigItem.class, "", "", "", "", "" });
            }
            case 3: {
                return new ConfigMessage2();
            }
            case 4: {
                return new ConfigMessage2Builder(null);
            }
            case 5: {
                return ConfigMessage2.defaultInstance;
            }
            default: {
                return null;
            }
        }
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ConfigItem getItem(final int index) {
        return this.items.get(index);
    }

    public final ComparisonFilter getSettings() {
        // Never returns null: when settings is unset, ComparisonFilter's default instance is
        // returned.
        final ComparisonFilter settings = this.settings;
        ComparisonFilter defaultInstance;
        if (settings == null) {
            defaultInstance = ComparisonFilter.getDefaultInstance();
        }
        else {
            defaultInstance = settings;
        }
        return defaultInstance;
    }

    public static ConfigMessage2 getDefaultInstance() {
        return ConfigMessage2.defaultInstance;
    }

    public static void setTitle(final ConfigMessage2 configMessage2, final String title) {
        // Sets presence bit 0x2, so hasTitle becomes true, then stores the title.
        configMessage2.bitField |= 0x2;
        configMessage2.title = title;
    }

    public static void setItem(final ConfigMessage2 configMessage2, final int index, final ConfigItem configItem) {
        // A null item throws NullPointerException before the list is touched.
        Objects.requireNonNull(configItem);
        final ChoiceList<ConfigItem> items = configMessage2.items;
        // Copy-on-write: a list that cannot be modified is replaced by a mutable copy before the
        // set, so a shared list is not changed.
        if (!items.isModifiable()) {
            configMessage2.items = ProtoMessage.mutableCopy(items);
        }
        configMessage2.items.set(index, configItem);
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean hasPinnedFlag() {
        return (this.bitField & 0x40) != 0x0;
    }

    public final boolean isPinned() {
        return this.pinned;
    }

    public final boolean hasTitle() {
        return (this.bitField & 0x2) != 0x0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<ConfigItem> getItemsList() {
        return this.items;
    }

    public final boolean hasSettings() {
        return (this.bitField & 0x8) != 0x0;
    }
}
