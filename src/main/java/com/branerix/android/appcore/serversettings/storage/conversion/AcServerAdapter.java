package com.branerix.android.appcore.serversettings.storage.conversion;

import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData;

import infor.CoroutineUtilsKt;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import kotlin.Lazy;
import infor.ServerSettings;
import com.squareup.moshi.ToJson;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.LazyKt;

/**
 * Moshi adapter that picks the OAuth or the basic JSON format per server. The presence of the "pu"
 * key selects OAuth when reading, and a non-null oAuthData selects it when writing.
 */
public final class AcServerAdapter {
    public final String appName;
    public final List<String> scopes;
    public final String nameOverride;
    public final boolean editable;
    public final boolean mdmServer;
    public final boolean reorderable;
    public final int order;
    public final Lazy oauthAdapter;
    public final Lazy serverAdapter;

    /**
     * Initializes {@link AcServerAdapter}.
     * @param appName The application name, used to build default server names.
     * @param nameOverride The display name to be used by the parsed server objects, unless the
     * JSON provides its own.
     * @param scopes The OAuth scopes to use when the parsed data has none.
     * @param editable A boolean that indicates whether a server is editable or not.
     * @param mdmServer A boolean that indicates whether a server is an MDM server or not.
     * @param reorderable A boolean that indicates whether a server can be reordered or not.
     * @param order The <code>order</code> property value to be used by the parsed server
     * objects.
     */
    public AcServerAdapter(String appName, String nameOverride, List<String> scopes, boolean editable, boolean mdmServer, boolean reorderable, int order) {
        this.appName = appName;
        this.nameOverride = nameOverride;
        this.scopes = scopes;
        this.editable = editable;
        this.mdmServer = mdmServer;
        this.reorderable = reorderable;
        this.order = order;

        // Each inner Moshi adapter is built only when first used.
        this.oauthAdapter = LazyKt.lazy(AcServerAdapter$b.INSTANCE);
        this.serverAdapter = LazyKt.lazy(AcServerAdapter$a.INSTANCE);
    }

    @FromJson
    public final ServerSettings fromJson(Map<String, ? extends Object> json) {
        ServerSettings server = null;
        if (json.containsKey("pu")) {
            try {
                JsonAdapter adapter = (JsonAdapter) this.oauthAdapter.getValue();

                // fromJsonValue reads the map through a JsonValueReader and wraps an IOException
                // in an AssertionError, so the catch (Exception) below does not turn it into null.
                Object parsed = adapter.fromJsonValue(json);

                AcServerOAuthData oAuthData = (AcServerOAuthData) parsed;
                if (oAuthData != null) {
                    Collection currentScopes = oAuthData.scopes;
                    // Fall back to the configured scopes when the parsed data has none
                    if ((currentScopes == null || currentScopes.isEmpty()) && this.scopes != null) {
                        oAuthData = oAuthData.copy(oAuthData.ionHostUrl, oAuthData.oAuthHostURL, oAuthData.oAuthAuthEndpoint,
                                oAuthData.oAuthTokenEndpoint, oAuthData.oAuthRevokeEndpoint, oAuthData.tenantId,
                                oAuthData.clientName, oAuthData.clientId, oAuthData.clientSecret,
                                oAuthData.environmentVariable, this.scopes);
                    }
                }

                if (oAuthData != null) {
                    String defaultName;
                    // For example, appName "App" and tenantId "T1" give "App - T1".
                    if (this.nameOverride == null || this.nameOverride.length() == 0) {
                        defaultName = this.appName + " - " + oAuthData.tenantId;
                    } else {
                        defaultName = this.nameOverride;
                    }

                    Object jsonName = json.get("serverName");
                    // A serverName in the JSON wins, but only if it is a String.
                    String displayName = jsonName instanceof String ? (String) jsonName : defaultName;

                    server = new ServerSettings(displayName, oAuthData.ionHostUrl, oAuthData, 0, this.editable,
                            this.mdmServer, this.reorderable, this.order, false, 256);
                }

                return server;
            } catch (Exception e) {
                return null;
            }
        } else {
            JsonAdapter adapter = (JsonAdapter) this.serverAdapter.getValue();

            // fromJsonValue reads the map through a JsonValueReader.
            Object parsed = adapter.fromJsonValue(json);

            ServerSettings parsedServer = (ServerSettings) parsed;
            if (parsedServer != null) {
                // Keeps the parsed name and URL but replaces the flags and order with this
                // adapter's values.
                server = ServerSettings.copyWithDefaults(parsedServer, (String) null, (String) null, (AcServerOAuthData) null, 0, this.editable, this.mdmServer, this.reorderable, this.order, false, 271);
            }

            return server;
        }
    }

    @ToJson
    public final Object toJson(ServerSettings server) {
        JsonAdapter adapter;
        // Only the OAuth data is written, so serverName is lost. On reading back, the name comes
        // from nameOverride or appName and tenantId.
        if (server.oAuthData != null) {
            adapter = (JsonAdapter) this.oauthAdapter.getValue();
            return adapter.toJsonValue(server.oAuthData);
        } else {
            adapter = (JsonAdapter) this.serverAdapter.getValue();
            return adapter.toJsonValue(server);
        }
    }

    public AcServerAdapter(String appName, String nameOverride, List scopes, boolean editable, boolean mdmServer, boolean reorderable, int order, int defaultsMask) {
        // In defaultsMask, bit 0x8 forces editable false, 0x10 forces mdmServer false, 0x20 forces
        // reorderable true and 0x40 forces order 0. nameOverride and scopes are always null here.
        this((defaultsMask & 1) != 0 ? "" : appName, null, null, (defaultsMask & 8) != 0 ? false : editable,
                (defaultsMask & 0x10) != 0 ? false : mdmServer, (defaultsMask & 0x20) != 0 ? true : reorderable,
                (defaultsMask & 0x40) == 0 ? order : 0);
    }

    public AcServerAdapter() {
        // Mask 127 sets every default, giving appName "", editable false, mdmServer false,
        // reorderable true and order 0.
        this(null, null, null, false, false, false, 0, 127);
    }
}
