/*
 * Immutable value object for the operating system details of a crash report session, with equals,
 * hashCode and toString over its four fields.
 */
package infor;

public final class OperatingSystem extends CrashReport.Session.OsInfo {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    /**
     * version and buildVersion must not be null, because equals and hashCode call methods on them.
     */
    public OperatingSystem(int p1, String v, String b, boolean j, OperatingSystemBuilder builder) {
        this.platform = p1;
        this.version = v;
        this.buildVersion = b;
        this.jailbroken = j;
    }

    @Override
    public String getBuildVersion() {
        return this.buildVersion;
    }

    @Override
    public int getPlatform() {
        return this.platform;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean isJailbroken() {
        return this.jailbroken;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any OsInfo and compares it through its getters, so another implementation with
        // the same four values counts as equal.
        if (!(o instanceof CrashReport.Session.OsInfo)) {
            return false;
        }
        CrashReport.Session.OsInfo osVar = (CrashReport.Session.OsInfo) o;
        return (this.platform) == osVar.getPlatform() && this.version.equals(osVar.getVersion()) && this.buildVersion.equals(osVar.getBuildVersion()) && this.jailbroken == osVar.isJailbroken();
    }

    @Override
    public int hashCode() {
        // Each step XORs in a field and multiplies by 1000003; the boolean adds 1231 or 1237, the
        // values Boolean.hashCode uses.
        return (((((this.platform) ^ 1000003) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003 ^ (this.jailbroken ? 1231 : 1237));
    }

    @Override
    public String toString() {
        // Produces text such as OperatingSystem{platform=3, version=..., buildVersion=...,
        // jailbroken=false}.
        StringBuilder sb = StringBuilders.of("OperatingSystem{platform=");
        sb.append(this.platform);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildVersion=");
        sb.append(this.buildVersion);
        sb.append(", jailbroken=");
        sb.append(this.jailbroken);
        sb.append("}");
        return sb.toString();
    }
}
