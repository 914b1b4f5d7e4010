/*
 * Immutable value holder for a client type and Android client info that implements the abstract
 * ClientInfo getters by returning the constructor arguments. Equality and hashing are field-wise
 * and tolerate nulls, so an instance equals any ClientInfo whose getters return equal values, not
 * only another instance of this class.
 */
package infor;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.AndroidClientInfo;

public final class ClientInfoValue extends ClientInfo {
    public final ClientInfo.ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfoValue(ClientInfo.ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public ClientInfo.ClientType getClientType() {
        return clientType;
    }

    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType
                + ", androidClientInfo=" + androidClientInfo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClientInfo) {
            ClientInfo that = (ClientInfo) o;
            // Each field is compared null-aware against the other object's getter, and two nulls
            // count as equal.
            return (this.clientType == null ? that.getClientType() == null : this.clientType.equals(that.getClientType()))
                    && (this.androidClientInfo == null ? that.getAndroidClientInfo() == null : this.androidClientInfo.equals(that.getAndroidClientInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 1000003 and then XORs in the
        // field's hash, using 0 for null, so field order affects the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (clientType == null) ? 0 : clientType.hashCode();
        h$ *= 1000003;
        h$ ^= (androidClientInfo == null) ? 0 : androidClientInfo.hashCode();
        return h$;
    }

}
