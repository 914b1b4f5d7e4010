package infor;

import android.net.Uri;

/**
 * Makes the flags stored under one flag store (a content Uri of Play services). The store is not on this
 * device: lookup finds no stored value, so each flag keeps its default.
 */
public final class FlagFactory {

    public final Uri storeUri;

    public FlagFactory(Uri storeUri) {
        this.storeUri = storeUri;
    }

    /** The stored value of the named flag, or null when none is stored. */
    public Object lookup(String name) {
        return null;
    }

    public ContentStats<Boolean> createFlag(String name, boolean defaultValue) {
        return new BooleanFlag(this, name, defaultValue);
    }

    public ContentStats<Boolean> createBoolean(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    public ContentStats<Boolean> createBooleanFlag(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public ContentStats<Long> createLong(String name, long defaultValue) {
        return new LongValueAdapter(this, name, Long.valueOf(defaultValue));
    }

    public ContentStats<Long> createLongFlag(String name, long defaultValue) {
        return createLong(name, defaultValue);
    }

    /** A flag read as true or false; any other stored text is invalid. */
    static final class BooleanFlag extends ContentStats<Boolean> {
        BooleanFlag(FlagFactory factory, String name, Boolean defaultValue) {
            super(factory, name, defaultValue);
        }

        @Override
        public Boolean convert(Object stored) {
            if (stored instanceof Boolean) {
                return (Boolean) stored;
            }
            String text = String.valueOf(stored);
            if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                return Boolean.FALSE;
            }
            reportInvalidValue();
            return null;
        }
    }
}
