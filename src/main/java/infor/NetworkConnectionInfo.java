/*
 * Immutable pair of network type and mobile subtype. Its equals, hashCode and toString accept null
 * in either field. Equality is checked against any instance of the transport library's base type
 * through its getters, so it also works with other implementations of that type.
 */
package infor;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo.MobileSubtype;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo.NetworkType;

/**
 * Immutable implementation of the transport library's NetworkConnectionInfo.
 * <p>
 * This class is final and not meant to be subclassed.
 *
 * @see com.google.android.datatransport.cct.internal.NetworkConnectionInfo
 */
public final class NetworkConnectionInfo extends com.google.android.datatransport.cct.internal.NetworkConnectionInfo {

    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    /**
     * The tag parameter is only there to tell this constructor apart and is never stored. Either
     * argument may be null.
     */
    public NetworkConnectionInfo(
            NetworkType networkType,
            MobileSubtype mobileSubtype,
            NetworkConnectionInfoTag tag) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof com.google.android.datatransport.cct.internal.NetworkConnectionInfo) {
            com.google.android.datatransport.cct.internal.NetworkConnectionInfo that = (com.google.android.datatransport.cct.internal.NetworkConnectionInfo) o;
            // A null field equals only a null getter result. Otherwise the comparison uses the
            // field's own equals, so null and a real value never match.
            return (this.networkType == null ? that.getNetworkType() == null : this.networkType.equals(that.getNetworkType()))
                    && (this.mobileSubtype == null ? that.getMobileSubtype() == null : this.mobileSubtype.equals(that.getMobileSubtype()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0 before the next multiply by 1000003. For example, with both
        // fields null the result is 1 * 1000003 * 1000003 in int arithmetic.
        int h$ = 1;
        h$ *= 1000003;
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
