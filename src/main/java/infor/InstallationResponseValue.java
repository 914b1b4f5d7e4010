/*
 * Immutable value implementation of InstallationResponse that carries a URI, an installation id, a
 * refresh token, an auth token result and a response code. The getters return the constructor
 * arguments unchanged. toBuilder starts a new builder pre-filled with all five values so that a
 * caller can derive a changed copy. equals and hashCode are field-wise and tolerate nulls, so an
 * instance matches any InstallationResponse through its getters.
 */
package infor;

import com.google.firebase.installations.remote.TokenResult;
import com.google.firebase.installations.remote.InstallationResponse;

public final class InstallationResponseValue extends InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    public final InstallationResponse.ResponseCode responseCode;

    /**
     * Every argument may be null; nothing here checks the values.
     */
    public InstallationResponseValue(
            String uri, String fid, String refreshToken, TokenResult authToken, InstallationResponse.ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getFid() {
        return fid;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public TokenResult getAuthToken() {
        return authToken;
    }

    @Override
    public InstallationResponse.ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public InstallationResponse.Builder toBuilder() {
        // Copies all five fields into a new builder from InstallationResponse.builder(); the
        // fields are final, so later setter calls on the builder never change this object.
        return InstallationResponse.builder().setUri(uri).setFid(fid).setRefreshToken(refreshToken)
                .setAuthToken(authToken).setResponseCode(responseCode);
    }

    @Override
    public String toString() {
        // Prints every field, the token values included, in declaration order.
        return "InstallationResponse{"
                + "uri=" + uri
                + ", fid=" + fid
                + ", refreshToken=" + refreshToken
                + ", authToken=" + authToken
                + ", responseCode=" + responseCode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationResponse) {
            InstallationResponse that = (InstallationResponse) o;
            // The fields are compared in declaration order with short-circuit &&, so the first
            // differing field ends the check, and a null field matches only a null from the other
            // side.
            return (this.uri == null ? that.getUri() == null : this.uri.equals(that.getUri()))
                    && (this.fid == null ? that.getFid() == null : this.fid.equals(that.getFid()))
                    && (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken()))
                    && (this.authToken == null ? that.getAuthToken() == null : this.authToken.equals(that.getAuthToken()))
                    && (this.responseCode == null ? that.getResponseCode() == null : this.responseCode.equals(that.getResponseCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields in the same order that equals uses: multiply by 1000003, then
        // XOR in the field's hash, or 0 for null.
        int h = 1;
        h *= 1000003;
        h ^= (uri == null) ? 0 : uri.hashCode();
        h *= 1000003;
        h ^= (fid == null) ? 0 : fid.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= (authToken == null) ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return h;
    }

}
