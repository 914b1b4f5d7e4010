/*
 * Holds the two fields of basic server JSON, a display name and a URL whose JSON key is
 * "serverURL", with value equality over both.
 */
package com.branerix.android.appcore.serversettings.storage.model;

import com.branerix.android.appcore.serversettings.storage.utilities.UrlWithTrailingSlash;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter makes Moshi use the generated AcServerBasicJsonJsonAdapter for this class.
 */
@JsonClass(
        generateAdapter = true
)
public final class AcServerBasicJson {

    public final String serverName;

    public final String serverUrl;

    public AcServerBasicJson(@Json(name = "serverName") String serverName, @UrlWithTrailingSlash @Json(name = "serverURL") String serverUrl) {
        this.serverName = serverName;
        this.serverUrl = serverUrl;
    }

    /**
     * @param serverName The server display name.
     * @param serverUrl The server URL.
     * @return Creates a copy of the current instance.
     */
    public final AcServerBasicJson copy(@Json(name = "serverName") String serverName, @UrlWithTrailingSlash @Json(name = "serverURL") String serverUrl) {
        // Both values come from the arguments; no field of this instance is reused.
        return new AcServerBasicJson(serverName, serverUrl);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AcServerBasicJson) {
                AcServerBasicJson json = (AcServerBasicJson) other;
                if (Intrinsics.areEqual(this.serverName, json.serverName) && Intrinsics.areEqual(this.serverUrl, json.serverUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Combines the two hashes as name * 31 + url, so hashes 2 and 5 give 67; both fields must
        // be non-null here, while equals accepts nulls.
        return this.serverName.hashCode() * 31 + this.serverUrl.hashCode();
    }

    public String toString() {
        return "AcServerBasicJson(serverName=" + this.serverName + ", serverUrl=" + this.serverUrl + ")";
    }
}
