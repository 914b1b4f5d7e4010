/*
 * Holds a value as serialized bytes, as a source object, or both, and builds bytes from the source
 * on demand. toByteString caches bytes with double-checked locking on this. setValue installs a
 * source only once and clears the cached bytes. equals compares sources when both sides have one
 * and bytes when neither does; otherwise it first gives the empty side a default instance.
 */
package infor;

public class LazyField {
    public volatile ByteString delayedBytes;
    public volatile SettingsSource value;

    static {
        ExtensionRegistry.getInstance();
    }

    /**
     * Returns the cached bytes' length if present, else the source's getRows, else 0. It assumes
     * the cached bytes are an ArrayByteString.
     */
    public final int getSerializedSize() {
        if (this.delayedBytes != null) {
            return ((ArrayByteString) this.delayedBytes).bytes.length;
        }
        if (this.value != null) {
            return this.value.getRows();
        }
        return 0;
    }

    public final ByteString toByteString() {
        if (this.delayedBytes != null) {
            return this.delayedBytes;
        }
        // The second check inside the lock stops two threads from both computing and storing the
        // bytes.
        synchronized (this) {
            if (this.delayedBytes != null) {
                return this.delayedBytes;
            } else if (this.value == null) {
                // With no source, EMPTY is cached, so later calls return before locking.
                this.delayedBytes = ByteString.EMPTY;
            } else {
                this.delayedBytes = this.value.getPanel();
            }
            return this.delayedBytes;
        }
    }

    /**
     * Only the first non-null source is kept, and later calls do nothing. Setting a source also
     * clears the cached bytes.
     */
    public final void setValue(SettingsSource source) {
        if (this.value != null) {
            return;
        }
        synchronized (this) {
            if (this.value != null) {
                return;
            }
            try {
                if (false) {
                    throw (InvalidProtocolException) null;
                }
                this.value = source;
                this.delayedBytes = null;
            } catch (InvalidProtocolException e) {
                this.value = source;
                this.delayedBytes = ByteString.EMPTY;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyField)) {
            return false;
        }
        LazyField other = (LazyField) obj;
        BaseSource value1 = this.value;
        BaseSource value2 = other.value;
        if (value1 == null && value2 == null) {
            return toByteString().equals(other.toByteString());
        } else if (value1 != null && value2 != null) {
            return value1.equals(value2);
        } else {
            if (value1 != null) {
                // Mutates the other object by giving it a default instance. That takes effect only
                // because its value is still unset.
                other.setValue(value1.getDefaultInstance());
                return value1.equals(other.value);
            }
            setValue(value2.getDefaultInstance());
            return this.value.equals(value2);
        }
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, whichever representation equals ends up
        // comparing.
        return 1;
    }
}
