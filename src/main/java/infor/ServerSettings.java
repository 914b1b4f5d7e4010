/*
 * Value object for one application server, answering AcIServer queries from its stored name, URL,
 * optional OAuth data, flags and id. All fields except order are final. It is Parcelable through a
 * static CREATOR that reads fields in exactly the order writeToParcel writes them, with an int
 * flag before the optional OAuth data. The mask constructors and copyWithDefaults fill chosen
 * arguments from defaults or from an existing instance. equals, hashCode and toString cover all
 * nine fields.
 */
package infor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData;
import com.branerix.android.appcore.serversettings.storage.utilities.UrlWithTrailingSlash;

import java.util.Objects;

/**
 * Representation of an application server.
 */
public final class ServerSettings implements AcIServer {
    /**
     * Rebuilds instances from a Parcel, so its read order must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<ServerSettings> CREATOR;

    /**
     * Name of the server.
     */
    public final String serverName;

    /**
     * URL of the server.
     * Must always be terminated with a trailing slash `/`.
     */
    public final String serverUrl;

    /**
     * Optional. When it is null, getOAuthUrl and getTenant return null.
     */
    public final AcServerOAuthData oAuthData;

    /**
     * Order of the server.
     */
    public transient int order;

    /**
     * Whether the server was added via MDM.
     */
    public final boolean mdmServer;

    /**
     * Whether this is currently selected server or not.
     */
    public final boolean selected;

    /**
     * Whether this server supports Clear Data action.
     */
    public final boolean supportsClearingData;

    /**
     * Server ID.
     */
    public final int serverId;

    /**
     * Whether this server was deleted.
     */
    public final boolean deleted;

    static {
        // The constructor arguments are evaluated left to right, so the reads follow the write
        // order. That order is: name, URL, an OAuth flag (0 means null) and then the data, order,
        // three booleans as ints, id, and deleted.
        final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                ServerSettings server;
                server = new ServerSettings(parcel.readString(), parcel.readString(),
                        (parcel.readInt() == 0 ? null
                        : AcServerOAuthData.CREATOR.createFromParcel(parcel)), parcel.readInt(), parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0);
                return server;
            }

            @Override
            public Object[] newArray(int size) {
                return new ServerSettings[size];
            }
        }
        CREATOR = new ParcelCreator();
    }

    /**
     * Every other constructor ends up here. serverUrl is annotated as carrying a trailing slash
     * and is stored exactly as given.
     */
    public ServerSettings(String serverName, @UrlWithTrailingSlash String serverUrl, AcServerOAuthData oAuthData, int order,
            boolean mdmServer, boolean selected, boolean supportsClearingData, int serverId, boolean deleted) {
        this.serverName = serverName;
        this.serverUrl = serverUrl;
        this.oAuthData = oAuthData;
        this.order = order;
        this.mdmServer = mdmServer;
        this.selected = selected;
        this.supportsClearingData = supportsClearingData;
        this.serverId = serverId;
        this.deleted = deleted;
    }

    @Override
    public boolean canBeReordered() {
        // Only non-MDM servers can be reordered, because this goes through isEditable.
        return isEditable();
    }

    @Override
    public String getClearDataConfirmationMessage(Context context) {
        return context.getString(AppCoreStrings.ac_servers_clear_data_confirmation_message);
    }

    @Override
    public String getID() {
        // The numeric id is exposed as its decimal string, so 42 becomes "42".
        return String.valueOf(serverId);
    }

    @Override
    public String getName() {
        return serverName;
    }

    @Override
    public String getOAuthUrl() {
        AcServerOAuthData oAuthData = this.oAuthData;
        return oAuthData == null ? null : oAuthData.oAuthHostURL;
    }

    @Override
    public String getTenant() {
        AcServerOAuthData oAuthData = this.oAuthData;
        return oAuthData == null ? null : oAuthData.tenantId;
    }

    @Override
    public String getUrl() {
        return serverUrl;
    }

    @Override
    public boolean isEditable() {
        return !isMdmServer();
    }

    @Override
    public boolean isMdmServer() {
        return mdmServer;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean supportsClearingData() {
        return supportsClearingData;
    }

    // Bits of mask mark the arguments that take their default value
    public ServerSettings(String serverName, String serverUrl, AcServerOAuthData oAuthData, int order, boolean mdmServer,
            boolean selected, boolean supportsClearingData, int serverId, boolean deleted, int mask) {
        // Bits 1 and 2 are not tested, so name and URL are always taken as passed. For example,
        // mask 0x140 keeps oAuthData, order, mdmServer, selected and serverId as passed, forces
        // supportsClearingData to true and forces deleted to false.
        this(serverName, serverUrl, (mask & 4) != 0 ? null : oAuthData, (mask & 8) != 0 ? 0 : order,
                (mask & 0x10) != 0 ? false : mdmServer, (mask & 0x20) != 0 ? false : selected,
                (mask & 0x40) != 0 ? true : supportsClearingData, (mask & 0x80) != 0 ? 0 : serverId,
                (mask & 0x100) != 0 ? false : deleted);
    }

    public ServerSettings(String serverName, String serverUrl, int order, boolean mdmServer, boolean selected,
            boolean supportsClearingData, int serverId, int mask) {
        // The bit positions shift down by one field because there is no OAuth argument. Bit 4
        // zeroes order, 8 and 0x10 clear the two flags, 0x20 sets supportsClearingData to true,
        // and 0x40 zeroes the id. The result is forwarded to the seven-argument constructor.
        this(serverName, serverUrl, (mask & 4) != 0 ? 0 : order, (mask & 8) != 0 ? false : mdmServer,
                (mask & 0x10) != 0 ? false : selected, (mask & 0x20) != 0 ? true : supportsClearingData,
                (mask & 0x40) != 0 ? 0 : serverId);
    }

    public ServerSettings(String serverName, String serverURL, int order, boolean mdmServer, boolean selected,
            boolean supportsClearingData, int serverId) {
        // Mask 256 (0x100) fixes deleted to false and applies no other default; OAuth data is
        // null.
        this(serverName, serverURL, null, order, mdmServer, selected, supportsClearingData, serverId, false, 256);
    }

    public static ServerSettings copyWithDefaults(ServerSettings server, String serverName, String serverUrl,
            AcServerOAuthData oAuthData, int order, boolean mdmServer, boolean selected, boolean supportsClearingData,
            int serverId, boolean deleted, int mask) {
        // Each set bit keeps the source server's value instead of the argument: 1 name, 2 URL, 4
        // OAuth data, 8 order, 0x10 MDM, 0x20 selected, 0x40 clearing support, 0x80 id, 0x100
        // deleted. For example, mask 0x1FE replaces only the name.
        return server.copy((mask & 1) != 0 ? server.serverName : serverName,
                (mask & 2) != 0 ? server.serverUrl : serverUrl, (mask & 4) != 0 ? server.oAuthData : oAuthData,
                (mask & 8) != 0 ? server.order : order, (mask & 0x10) != 0 ? server.mdmServer : mdmServer,
                (mask & 0x20) != 0 ? server.selected : selected,
                (mask & 0x40) != 0 ? server.supportsClearingData : supportsClearingData,
                (mask & 0x80) != 0 ? server.serverId : serverId, (mask & 0x100) != 0 ? server.deleted : deleted);
    }

    public final ServerSettings copy(String serverName, @UrlWithTrailingSlash String serverUrl, AcServerOAuthData oAuthData,
            int order, boolean mdmServer, boolean selected, boolean supportsClearingData, int serverId, boolean deleted) {
        return new ServerSettings(serverName, serverUrl, oAuthData, order, mdmServer, selected, supportsClearingData,
                serverId, deleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerSettings)) {
            return false;
        }
        ServerSettings server = (ServerSettings) other;
        // Objects.equals compares the reference fields without an explicit null check.
        if (!Objects.equals(serverName, server.serverName)) {
            return false;
        }
        if (!Objects.equals(serverUrl, server.serverUrl)) {
            return false;
        }
        if (!Objects.equals(oAuthData, server.oAuthData)) {
            return false;
        }
        if (order != server.order) {
            return false;
        }
        if (mdmServer != server.mdmServer) {
            return false;
        }
        if (selected != server.selected) {
            return false;
        }
        if (supportsClearingData != server.supportsClearingData) {
            return false;
        }
        if (serverId != server.serverId) {
            return false;
        }
        return deleted == server.deleted;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the fields in equals order, where each boolean adds 1 or 0.
        // For example, a running value of 10 with mdmServer true becomes (10 + 1) * 31 = 341.
        int result = serverName.hashCode() * 31;
        int withUrl = (result + serverUrl.hashCode()) * 31;
        AcServerOAuthData oAuthData = this.oAuthData;
        int withOAuthData = (withUrl + (oAuthData == null ? 0 : oAuthData.hashCode())) * 31;
        int withOrder = (Integer.hashCode(this.order) + withOAuthData) * 31;
        int mdm = this.mdmServer ? 1 : 0;
        int withMdm = (withOrder + (mdm != 0 ? 1 : mdm)) * 31;
        int sel = this.selected ? 1 : 0;
        int withSelected = (withMdm + (sel != 0 ? 1 : sel)) * 31;
        int clearing = this.supportsClearingData ? 1 : 0;
        int withClearing = (withSelected + (clearing != 0 ? 1 : clearing)) * 31;
        int withServerId = (Integer.hashCode(serverId) + withClearing) * 31;
        int del = this.deleted ? 1 : 0;
        return withServerId + (del == 0 ? del : 1);
    }

    @Override
    public String toString() {
        // The output is labelled AcServer rather than with the class name.
        return "AcServer(serverName=" + serverName + ", serverUrl=" + serverUrl + ", oAuthData=" + oAuthData
                + ", order=" + order + ", mdmServer=" + mdmServer + ", selected=" + selected
                + ", supportsClearingData=" + supportsClearingData + ", serverId=" + serverId
                + ", deleted=" + deleted + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serverName);
        out.writeString(serverUrl);
        AcServerOAuthData oAuthData = this.oAuthData;
        // A 0/1 presence int comes before the OAuth data so that CREATOR knows whether to read it.
        if (oAuthData == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            oAuthData.writeToParcel(out, flags);
        }
        out.writeInt(order);
        // Booleans are written as 1 or 0 and read back with != 0.
        out.writeInt(mdmServer ? 1 : 0);
        out.writeInt(selected ? 1 : 0);
        out.writeInt(supportsClearingData ? 1 : 0);
        out.writeInt(serverId);
        out.writeInt(deleted ? 1 : 0);
    }
}
