package infor;

/**
 * Immutable implementation of {@link ConnectionInfo}.
 * <p>
 * This class is final and not meant to be subclassed.
 *
 * @see ConnectionInfo
 */
public final class NetworkConnectionInfo extends ConnectionInfo {

    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    /**
     * The tag argument is not kept, and either field may be null.
     */
    public NetworkConnectionInfo(
            ConnectionInfo.NetworkType networkType,
            ConnectionInfo.MobileSubtype mobileSubtype,
            NetworkConnectionInfoTag tag) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public ConnectionInfo.MobileSubtype mobileSubtype() {
        return mobileSubtype;
    }

    @Override
    public ConnectionInfo.NetworkType networkType() {
        return networkType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConnectionInfo) {
            ConnectionInfo that = (ConnectionInfo) o;
            // Compares through accessors, so any ConnectionInfo with equal networkType and
            // mobileSubtype is equal. A null only matches a null.
            return (this.networkType == null ? that.networkType() == null : this.networkType.equals(that.networkType()))
                    && (this.mobileSubtype == null ? that.mobileSubtype() == null : this.mobileSubtype.equals(that.mobileSubtype()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // A null field hashes as 0, consistent with equals treating two nulls as equal.
        h$ ^= (networkType == null) ? 0 : this.networkType.hashCode();
        h$ *= 1000003;
        h$ ^= (mobileSubtype == null) ? 0 : this.mobileSubtype.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{"
                + "networkType=" + networkType + ", "
                + "mobileSubtype=" + mobileSubtype
                + "}";
    }

}
