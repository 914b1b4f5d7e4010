package infor;

import java.util.Arrays;
import java.util.Objects;

/**
 * The secrets a server's sign-in keeps: the password (kept only when the user lets the app save
 * it) or the OAuth tokens with their expiry time. Stored with the server's custom values.
 */
public final class ServerDataDependingOnPassword {
    public char[] password;
    public String accessToken;
    public String refreshToken;
    public Long oAuthExpirationTime;

    public ServerDataDependingOnPassword(char[] password, String accessToken, String refreshToken, Long oAuthExpirationTime) {
        this.password = password;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.oAuthExpirationTime = oAuthExpirationTime;
    }

    public ServerDataDependingOnPassword() {
        this(null, null, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerDataDependingOnPassword)) return false;
        ServerDataDependingOnPassword other = (ServerDataDependingOnPassword) o;
        return Arrays.equals(password, other.password) && Objects.equals(accessToken, other.accessToken)
                && Objects.equals(refreshToken, other.refreshToken)
                && Objects.equals(oAuthExpirationTime, other.oAuthExpirationTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(password), accessToken, refreshToken, oAuthExpirationTime);
    }

    /** The password is left out, so it never lands in a log. */
    @Override
    public String toString() {
        return "ServerDataDependingOnPassword(password=" + (password == null ? "null" : "***")
                + ", accessToken=" + (accessToken == null ? "null" : "***")
                + ", refreshToken=" + (refreshToken == null ? "null" : "***")
                + ", oAuthExpirationTime=" + oAuthExpirationTime + ")";
    }
}
