/*
 * Value object for nine settings: six booleans, a nullable server list string, a nullable minimum
 * PIN length and a string-to-string parameter map, each final and set once by the constructor.
 * equals, hashCode and toString each cover all nine in the constructor's parameter order, so two
 * results built from equal values compare equal and hash alike.
 */
package infor;

import java.util.Map;

public final class MdmParseBundleResult {
    public final boolean allowCustomServers;
    public final boolean forceAnalytics;
    public final boolean forcePin;
    /**
     * Boxed Integer that may be null; equals and hashCode both handle null.
     */
    public final Integer minimumPINLength;
    /**
     * May be null; compared with Objects.equals and hashed as 0 when null.
     */
    public final String managedServerListJson;
    public final boolean keyRestrictionsPending;
    /**
     * equals compares it with Objects.equals, but hashCode calls hashCode on it directly, so it
     * must not be null if the result is hashed, for example as a HashMap key.
     */
    public final Map<String, String> mdmParametersMap;
    public final boolean performDeviceCheck;
    public final boolean removeDemoServer;

    /**
     * Parameter order differs from field declaration order; equals, hashCode and toString follow
     * the parameter order.
     */
    public MdmParseBundleResult(
            boolean forcePin,
            boolean allowCustomServers,
            boolean keyRestrictionsPending,
            boolean removeDemoServer,
            boolean forceAnalytics,
            String managedServerListJson,
            Map<String, String> mdmParametersMap,
            Integer minimumPINLength,
            boolean performDeviceCheck) {
        super();
        this.forcePin = forcePin;
        this.allowCustomServers = allowCustomServers;
        this.keyRestrictionsPending = keyRestrictionsPending;
        this.removeDemoServer = removeDemoServer;
        this.forceAnalytics = forceAnalytics;
        this.managedServerListJson = managedServerListJson;
        this.mdmParametersMap = mdmParametersMap;
        this.minimumPINLength = minimumPINLength;
        this.performDeviceCheck = performDeviceCheck;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof MdmParseBundleResult)) {
            return false;
        } else if(this.forcePin != ((MdmParseBundleResult)other).forcePin) {
            return false;
        } else if(this.allowCustomServers != ((MdmParseBundleResult)other).allowCustomServers) {
            return false;
        } else if(this.keyRestrictionsPending != ((MdmParseBundleResult)other).keyRestrictionsPending) {
            return false;
        } else if(this.removeDemoServer != ((MdmParseBundleResult)other).removeDemoServer) {
            return false;
        } else if(this.forceAnalytics != ((MdmParseBundleResult)other).forceAnalytics) {
            return false;
        } else if(!java.util.Objects.equals(this.managedServerListJson, ((MdmParseBundleResult)other).managedServerListJson)) {
            return false;
        } else if(!java.util.Objects.equals(this.mdmParametersMap, ((MdmParseBundleResult)other).mdmParametersMap)) {
            return false;
        } else if(!java.util.Objects.equals(this.minimumPINLength, ((MdmParseBundleResult)other).minimumPINLength)) {
            return false;
        }

        return this.performDeviceCheck == ((MdmParseBundleResult)other).performDeviceCheck;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, so field
        // order matters and booleans add 1 or 0; all flags false, both nullable fields null and an
        // empty map give 0, and int overflow simply wraps.
        int result = this.forcePin ? 1 : 0;
        result = result * 31 + (this.allowCustomServers ? 1 : 0);
        result = result * 31 + (this.keyRestrictionsPending ? 1 : 0);
        result = result * 31 + (this.removeDemoServer ? 1 : 0);
        result = result * 31 + (this.forceAnalytics ? 1 : 0);
        String serverList = this.managedServerListJson;
        result = result * 31 + (serverList == null ? 0 : serverList.hashCode());
        result = result * 31 + this.mdmParametersMap.hashCode();
        Integer pinLength = this.minimumPINLength;
        result = result * 31 + (pinLength != null ? pinLength.hashCode() : 0);
        result = result * 31 + (this.performDeviceCheck ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MDMParseBundleResult(forcePin=");
        builder.append(this.forcePin);
        builder.append(", allowCustomServers=");
        builder.append(this.allowCustomServers);
        builder.append(", keyRestrictionsPending=");
        builder.append(this.keyRestrictionsPending);
        builder.append(", removeDemoServer=");
        builder.append(this.removeDemoServer);
        builder.append(", forceAnalytics=");
        builder.append(this.forceAnalytics);
        builder.append(", managedServerListJson=");
        // A null server list or PIN length prints as the text null.
        builder.append(this.managedServerListJson);
        builder.append(", mdmParametersMap=");
        builder.append(this.mdmParametersMap);
        builder.append(", minimumPINLength=");
        builder.append(this.minimumPINLength);
        builder.append(", performDeviceCheck=");
        builder.append(this.performDeviceCheck);
        builder.append(')');
        return builder.toString();
    }
}
