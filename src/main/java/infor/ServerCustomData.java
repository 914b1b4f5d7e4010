/*
 * Mutable data class of per-server settings: ids for the server and authentication,
 * password-dependent data, the last project, user and repository, a demo flag, and
 * adfsAuthSelectionValue. equals, hashCode and toString cover all ten fields. Extra constructors
 * fill in defaults, either with explicit nulls or through a bit mask where each set bit swaps one
 * argument for its default. getServerDataDependingOnPassword creates its object lazily.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class ServerCustomData {
   /**
    * Fields are public and mutable, so changing one after the object is used as a hash key changes
    * its hashCode.
    */
   public int serverId;
   public int authentication;
   public ServerDataDependingOnPassword serverDataDependingOnPassword;
   public Project2 lastProject;
   public String userName;
   public boolean demoServer;
   public String lastRepositoryId;
   public String lastRepositoryName;
   public String lastUserDisplayName;
   public String adfsAuthSelectionValue;

    public ServerCustomData(int serverId, int authentication, ServerDataDependingOnPassword serverDataDependingOnPassword, Project2 lastProject, String userName, boolean demoServer, String lastRepositoryId, String lastRepositoryName, String lastUserDisplayName, String adfsAuthSelectionValue) {
        this.serverId = serverId;
        this.authentication = authentication;
        this.serverDataDependingOnPassword = serverDataDependingOnPassword;
        this.lastProject = lastProject;
        this.userName = userName;
        this.demoServer = demoServer;
        this.lastRepositoryId = lastRepositoryId;
        this.lastRepositoryName = lastRepositoryName;
        this.lastUserDisplayName = lastUserDisplayName;
        this.adfsAuthSelectionValue = adfsAuthSelectionValue;
    }

    /** Custom values of a new server: only the ID and the authentication type are set. */
    public ServerCustomData(int serverId, int authentication) {
        this(serverId, authentication, null, null, null, false, null, null, null, null);
    }

    /**
     * Never returns null: on the first call it creates and stores an object built with four null
     * arguments. Reading it can therefore change what equals and hashCode see, for example from
     * null to this new object.
     */
    public final ServerDataDependingOnPassword getServerDataDependingOnPassword() {
        ServerDataDependingOnPassword serverDataDependingOnPasswordResult = this.serverDataDependingOnPassword;
        if (serverDataDependingOnPasswordResult == null) {
            this.serverDataDependingOnPassword = serverDataDependingOnPasswordResult = new ServerDataDependingOnPassword(null, null, null, null);
        }

        return serverDataDependingOnPasswordResult;
    }

    /**
     * Bit 1 is never tested, so serverId is always taken as given. For example, mask 0x12 resets
     * authentication to 0 and userName to null and keeps every other argument.
     */
    public ServerCustomData(int serverId, int authentication, ServerDataDependingOnPassword serverDataDependingOnPassword, Project2 lastProject, String userName, boolean demoServer, String lastRepositoryId, String lastRepositoryName, String lastUserDisplayName, String adfsAuthSelectionValue, int defaultsMask) {
        // every set bit of defaultsMask replaces the matching argument with its default value
        this(serverId,
                (defaultsMask & 2) != 0 ? 0 : authentication,
                (defaultsMask & 4) != 0 ? null : serverDataDependingOnPassword,
                (defaultsMask & 8) != 0 ? null : lastProject,
                (defaultsMask & 0x10) != 0 ? null : userName,
                (defaultsMask & 0x20) != 0 ? false : demoServer,
                (defaultsMask & 0x40) != 0 ? null : lastRepositoryId,
                (defaultsMask & 0x80) != 0 ? null : lastRepositoryName,
                (defaultsMask & 0x100) != 0 ? null : lastUserDisplayName,
                (defaultsMask & 0x200) != 0 ? null : adfsAuthSelectionValue);
    }

    public ServerCustomData(int serverId) {
        // 1022 is 0x3FE, which sets every tested bit from 2 to 0x200, so all fields except
        // serverId take their defaults, and the values passed here already equal those defaults.
        this(serverId, 0, null, null, null, false, null, null, null, null, 1022);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServerCustomData)) {
            return false;
        }
        ServerCustomData other = (ServerCustomData) o;
        // Fields are compared in declaration order; object fields use the null-safe
        // Intrinsics.areEqual.
        if (serverId != other.serverId) {
            return false;
        }
        if (authentication != other.authentication) {
            return false;
        }
        if (!Intrinsics.areEqual(serverDataDependingOnPassword, other.serverDataDependingOnPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastProject, other.lastProject)) {
            return false;
        }
        if (!Intrinsics.areEqual(userName, other.userName)) {
            return false;
        }
        if (demoServer != other.demoServer) {
            return false;
        }
        if (!Intrinsics.areEqual(lastRepositoryId, other.lastRepositoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastRepositoryName, other.lastRepositoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastUserDisplayName, other.lastUserDisplayName)) {
            return false;
        }
        return Intrinsics.areEqual(adfsAuthSelectionValue, other.adfsAuthSelectionValue);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, using 0 for null and 1 or 0
        // for demoServer. For example, serverId 1 and authentication 2 give 1*31+2 = 33 before the
        // third field.
        int result = Integer.hashCode(serverId);
        result = result * 31 + Integer.hashCode(authentication);
        result = result * 31 + (serverDataDependingOnPassword == null ? 0 : serverDataDependingOnPassword.hashCode());
        result = result * 31 + (lastProject == null ? 0 : lastProject.hashCode());
        result = result * 31 + (userName == null ? 0 : userName.hashCode());
        result = result * 31 + (demoServer ? 1 : 0);
        result = result * 31 + (lastRepositoryId == null ? 0 : lastRepositoryId.hashCode());
        result = result * 31 + (lastRepositoryName == null ? 0 : lastRepositoryName.hashCode());
        result = result * 31 + (lastUserDisplayName == null ? 0 : lastUserDisplayName.hashCode());
        result = result * 31 + (adfsAuthSelectionValue == null ? 0 : adfsAuthSelectionValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // For example, ServerCustomData(7) prints "ServerCustomData(serverId=7, authentication=0,
        // serverDataDependingOnPassword=null, ..." with every later field shown the same way.
        StringBuilder builder = new StringBuilder();
        builder.append("ServerCustomData(serverId=");
        builder.append(serverId);
        builder.append(", authentication=");
        builder.append(authentication);
        builder.append(", serverDataDependingOnPassword=");
        builder.append(serverDataDependingOnPassword);
        builder.append(", lastProject=");
        builder.append(lastProject);
        builder.append(", userName=");
        builder.append(userName);
        builder.append(", demoServer=");
        builder.append(demoServer);
        builder.append(", lastRepositoryId=");
        builder.append(lastRepositoryId).append(", lastRepositoryName=").append(lastRepositoryName).append(", lastUserDisplayName=");
        return builder.append(lastUserDisplayName).append(", adfsAuthSelectionValue=").append(adfsAuthSelectionValue).append(")").toString();
    }
}
