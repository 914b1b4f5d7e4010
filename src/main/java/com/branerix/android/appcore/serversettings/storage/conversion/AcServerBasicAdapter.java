/*
 * Maps ServerSettings to and from AcServerBasicJson for Moshi, so only the server name and URL
 * cross the JSON boundary.
 */
package com.branerix.android.appcore.serversettings.storage.conversion;

import com.branerix.android.appcore.serversettings.storage.model.AcServerBasicJson;

import com.squareup.moshi.FromJson;
import infor.ServerSettings;
import com.squareup.moshi.ToJson;

/**
 * A Moshi adapter to convert between {@link ServerSettings} and basic
 * server JSON.
 */
public final class AcServerBasicAdapter {

    @FromJson
    public final ServerSettings fromJson(AcServerBasicJson json) {
        // Only name and URL come from the JSON; every other argument is fixed.
        return new ServerSettings(json.serverName, json.serverUrl, null, 0, false, false, false, 0, false, 504);
    }

    @ToJson
    public final AcServerBasicJson toJson(ServerSettings server) {
        // Any OAuth data or flags on the server are dropped when writing.
        return new AcServerBasicJson(server.serverName, server.serverUrl);
    }
}
