/*
 * Gson-mapped holder of server policy flags with plain getters and setters. The flags cover custom
 * servers, forced analytics and passcode, a minimum PIN length, a device check and demo-server
 * removal. Gson leaves a field at its initial value when its key is missing, so allowCustomServers
 * stays true, the other booleans stay false and minimumPinLength stays null.
 */
package infor;

import com.google.gson.annotations.SerializedName;

public final class ServerSettingsFlags {
    /**
     * The JSON key is spelled allowCustomservers with a lowercase s. Payloads must use exactly
     * that spelling for Gson to fill this field.
     */
    @SerializedName("allowCustomservers")
    private boolean allowCustomServers = true;
    @SerializedName("forceAnalytics")
    private boolean forceAnalytics;
    @SerializedName("forcePasscode")
    private boolean forcePasscode;
    /**
     * Boxed Integer, so a missing or null value reads as null, which is distinct from 0.
     */
    @SerializedName("minimumPinLength")
    private Integer minimumPinLength;
    @SerializedName("performDeviceCheck")
    private boolean performDeviceCheck;
    @SerializedName("removeDemoServer")
    private boolean removeDemoServer;

    public final boolean isAllowCustomServers() {
        return this.allowCustomServers;
    }

    public final boolean isForceAnalytics() {
        return this.forceAnalytics;
    }

    public final boolean isForcePasscode() {
        return this.forcePasscode;
    }

    /**
     * May return null, so callers must check before unboxing.
     */
    public final Integer getMinimumPinLength() {
        return this.minimumPinLength;
    }

    public final boolean isPerformDeviceCheck() {
        return this.performDeviceCheck;
    }

    public final boolean isRemoveDemoServer() {
        return this.removeDemoServer;
    }

    public final void setAllowCustomServers(boolean z) {
        this.allowCustomServers = z;
    }

    public final void setForceAnalytics(boolean z) {
        this.forceAnalytics = z;
    }

    public final void setForcePasscode(boolean z) {
        this.forcePasscode = z;
    }

    public final void setMinimumPinLength(Integer num) {
        this.minimumPinLength = num;
    }

    public final void setPerformDeviceCheck(boolean z) {
        this.performDeviceCheck = z;
    }

    public final void setRemoveDemoServer(boolean z) {
        this.removeDemoServer = z;
    }

    /** Whether a managed configuration (MDM app restrictions) has been applied; not stored. */
    private transient boolean configured;

    /**
     * configured is transient, so Gson skips it in both directions. After parsing it reads false
     * until setConfigured is called.
     */
    public final boolean isConfigured() {
        return this.configured;
    }

    public final void setConfigured(boolean configured) {
        this.configured = configured;
    }
}
