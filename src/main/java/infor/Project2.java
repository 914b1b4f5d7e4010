/*
 * Value object for a project's settings, built empty, from explicit values or from a JSONObject.
 * All three constructors first apply the same defaults: not in maintenance, can connect, mobile
 * access and offline mode allowed, not frozen, expiry 0. equals and hashCode cover all eight
 * fields, and toString prints them in a fixed "Project{...}" format.
 */
package infor;

import org.json.JSONObject;

public class Project2 extends SettingsJsonParser {
    public String name;
    public String identifier;
    public boolean maintenance;
    public boolean canConnect;
    public int mobileOfflineDataExpiry;
    public boolean mobileOfflineMode;
    public boolean mobileAllowAccess;
    public boolean frozen;

    public Project2() {
        super(10);
        this.maintenance = false;
        this.canConnect = true;
        this.mobileAllowAccess = true;
        this.mobileOfflineMode = true;
        this.frozen = false;
        this.mobileOfflineDataExpiry = 0;
        // This constructor leaves identifier null.
        this.name = "";
    }

    public Project2(String identifier, String name, int mobileOfflineDataExpiry, boolean mobileAllowAccess, boolean mobileOfflineMode) {
        super(10);
        this.maintenance = false;
        this.canConnect = true;
        this.mobileAllowAccess = true;
        this.mobileOfflineMode = true;
        this.frozen = false;
        this.mobileOfflineDataExpiry = 0;
        // Explicit arguments overwrite the defaults just set; maintenance, canConnect and frozen
        // keep their defaults.
        this.identifier = identifier;
        this.name = name;
        this.mobileOfflineDataExpiry = mobileOfflineDataExpiry;
        this.mobileAllowAccess = mobileAllowAccess;
        this.mobileOfflineMode = mobileOfflineMode;
    }

    public Project2(JSONObject json) {
        super(10);
        this.maintenance = false;
        this.canConnect = true;
        this.mobileAllowAccess = true;
        this.mobileOfflineMode = true;
        this.frozen = false;
        this.mobileOfflineDataExpiry = 0;
        this.identifier = optString(json, "id");
        this.name = optString(json, "name");
        this.maintenance = optBooleanOrDefault(json, "maintenance", Boolean.FALSE);
        this.canConnect = optBooleanOrDefault(json, "canConnect", Boolean.TRUE);
        // JSONObject.isNull is true for a missing key or an explicit JSON null, so either case
        // keeps the default of true.
        if (!json.isNull("mobileAllowAccess")) {
            this.mobileAllowAccess = optBooleanOrDefault(json, "mobileAllowAccess", Boolean.TRUE);
        }
        if (!json.isNull("mobileOfflineMode")) {
            this.mobileOfflineMode = optBooleanOrDefault(json, "mobileOfflineMode", Boolean.TRUE);
        }
        if (!json.isNull("mobileOfflineDataExpiry")) {
            this.mobileOfflineDataExpiry = optInteger(json, "mobileOfflineDataExpiry");
        }
        // isFrozen is read directly with optBoolean and becomes false when the key is missing or
        // its value is not a boolean.
        this.frozen = json.optBoolean("isFrozen", false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so no subclass instance ever equals a Project2.
        if (obj == null || Project2.class != obj.getClass()) {
            return false;
        }
        Project2 project = (Project2) obj;
        return this.maintenance == project.maintenance && this.canConnect == project.canConnect && this.mobileAllowAccess == project.mobileAllowAccess && this.mobileOfflineMode == project.mobileOfflineMode && this.frozen == project.frozen && this.mobileOfflineDataExpiry == project.mobileOfflineDataExpiry && this.identifier.equals(project.identifier) && this.name.equals(project.name);
    }

    @Override
    public int hashCode() {
        boolean maint = this.maintenance;
        int frozenBit = 1;
        // Chains fields with multiplier 31, booleans as 0 or 1, and adds the expiry last; int
        // overflow simply wraps.
        int combineHash = (HashUtil.combineHash(this.name, this.identifier.hashCode() * 31, 31) + (maint ? 1 : 0)) * 31;
        int canConnectBit = this.canConnect ? 1 : 0;
        int allowAccessBit = this.mobileAllowAccess ? 1 : 0;
        int offlineModeBit = this.mobileOfflineMode ? 1 : 0;
        // frozenBit starts at 1 and is cleared for a project that is not frozen. Example: with a
        // leading term of 0, all four flags true and expiry 0, the chain gives 1, 32, 993, 30784
        // and finally 954304.
        if (!this.frozen) {
            frozenBit = 0;
        }
        return ((((((((combineHash + canConnectBit) * 31) + allowAccessBit) * 31) + offlineModeBit) * 31) + frozenBit) * 31) + this.mobileOfflineDataExpiry;
    }

    @Override
    public String toString() {
        // The frozen field is labelled "mFrozen" in this output.
        StringBuilder builder = StringBuilders.newBuilder("Project{identifier='");
        StringBuilderAppender.appendAll(builder, this.identifier, '\'', ", name='");
        StringBuilderAppender.appendAll(builder, this.name, '\'', ", maintenance=");
        builder.append(this.maintenance);
        builder.append(", canConnect=");
        builder.append(this.canConnect);
        builder.append(", mobileAllowAccess=");
        builder.append(this.mobileAllowAccess);
        builder.append(", mobileOfflineMode=");
        builder.append(this.mobileOfflineMode);
        builder.append(", mFrozen=");
        builder.append(this.frozen);
        builder.append(", mobileOfflineDataExpiry=");
        builder.append(this.mobileOfflineDataExpiry);
        builder.append('}');
        return builder.toString();
    }
}
