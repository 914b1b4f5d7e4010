/*
 * Immutable value holding an application's identifier, version, display version, organization,
 * installation UUID, development platform and development platform version, exposed through the
 * Report.Session.Application getters it overrides. The constructor only copies its arguments.
 * equals, hashCode and toString all cover the same seven fields, so two instances that are equal
 * also hash alike.
 */
package infor;

public final class ApplicationInfo2 extends Report.Session.Application {
	public final String developmentPlatform;
	public final String developmentPlatformVersion;
	public final String displayVersion;
	public final String identifier;
	public final String installationUuid;
	public final Report.Session.Application.Organization organization;
	public final String version;

	/**
	 * Arguments map in order to identifier, version, displayVersion, organization,
	 * installationUuid, developmentPlatform and developmentPlatformVersion. identifier and version
	 * must be non-null, because equals and hashCode call methods on them directly; the other five
	 * may be null.
	 */
	public ApplicationInfo2(String string, String string2, String string3,
			Report.Session.Application.Organization object, String string4,
			String string5, String string6, ApplicationInfo2$Builder a2) {
		this.identifier = string;
		this.version = string2;
		this.displayVersion = string3;
		this.organization = object;
		this.installationUuid = string4;
		this.developmentPlatform = string5;
		this.developmentPlatformVersion = string6;
	}

	@Override
	public String getDevelopmentPlatform() {
		return this.developmentPlatform;
	}

	@Override
	public String getDevelopmentPlatformVersion() {
		return this.developmentPlatformVersion;
	}

	@Override
	public String getDisplayVersion() {
		return this.displayVersion;
	}

	@Override
	public String getIdentifier() {
		return this.identifier;
	}

	@Override
	public String getInstallationUuid() {
		return this.installationUuid;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		// Any Report.Session.Application can match, not only this class, because the other side is
		// read through its getters.
		if (object instanceof Report.Session.Application) {
			Report.Session.Application other = (Report.Session.Application) object;
			// identifier and version use plain equals; each other field counts as equal when both
			// sides are null or when equals holds, so a null on this side never throws.
			if (this.identifier.equals(other.getIdentifier())
					&& this.version.equals(other.getVersion())
					&& (this.displayVersion == null
							? other.getDisplayVersion() == null
							: this.displayVersion.equals(other.getDisplayVersion()))
					&& (this.organization == null
							? other.getOrganization() == null
							: this.organization.equals(other.getOrganization()))
					&& (this.installationUuid == null
							? other.getInstallationUuid() == null
							: this.installationUuid.equals(other.getInstallationUuid()))
					&& (this.developmentPlatform == null
							? other.getDevelopmentPlatform() == null
							: this.developmentPlatform.equals(other.getDevelopmentPlatform()))
					&& (this.developmentPlatformVersion == null
							? other.getDevelopmentPlatformVersion() == null
							: this.developmentPlatformVersion.equals(other.getDevelopmentPlatformVersion()))) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public Report.Session.Application.Organization getOrganization() {
		return this.organization;
	}

	@Override
	public String getVersion() {
		return this.version;
	}

	@Override
	public int hashCode() {
		// Uses a multiply-and-xor scheme with 1000003: the running value is multiplied by 1000003
		// and xored with the next field's hash, in the order identifier, version, displayVersion,
		// organization, installationUuid, developmentPlatform, developmentPlatformVersion. Because
		// * binds tighter than ^, this line reads ((identifier ^ 1000003) * 1000003) ^ version,
		// and int overflow simply wraps.
		int n = (this.identifier.hashCode() ^ 1000003) * 1000003 ^ this
				.version
						.hashCode();
		int n2 = n;
		Object object = this.displayVersion;
		int n3 = 0;
		// A null field contributes 0. For example, an instance with only identifier and version
		// set still goes through each remaining multiply, with nothing xored in.
		int n4 = object == null ? 0 : ((String) object).hashCode();
		n2 = (n2 * 1000003 ^ n4) * 1000003;
		object = this.organization;
		n4 = object == null ? 0 : ((Report.Session.Application.Organization) object).hashCode();
		n4 = (n2 ^ n4) * 1000003;
		object = this.installationUuid;
		n2 = object == null ? 0 : ((String) object).hashCode();
		n = (n4 ^ n2) * 1000003;
		object = this.developmentPlatform;
		n2 = object == null ? 0 : ((String) object).hashCode();
		n4 = (n ^ n2) * 1000003;
		object = this.developmentPlatformVersion;
		// n3 is still 0 here, which gives the null case for the last field; no multiply follows
		// this final xor.
		n2 = n3;
		if (object != null) {
			n2 = ((String) object).hashCode();
		}
		return n4 ^ n2;
	}

	@Override
	public String toString() {
		// Null fields print as the word null, because StringBuilder.append writes that for a null
		// reference.
		Object object = new StringBuilder();
		((StringBuilder) object).append("Application{identifier=");
		((StringBuilder) object).append(this.identifier);
		((StringBuilder) object).append(", version=");
		((StringBuilder) object).append(this.version);
		((StringBuilder) object).append(", displayVersion=");
		((StringBuilder) object).append(this.displayVersion);
		((StringBuilder) object).append(", organization=");
		((StringBuilder) object).append(this.organization);
		((StringBuilder) object).append(", installationUuid=");
		((StringBuilder) object).append(this.installationUuid);
		((StringBuilder) object).append(", developmentPlatform=");
		((StringBuilder) object).append(this.developmentPlatform);
		((StringBuilder) object).append(", developmentPlatformVersion=");
		((StringBuilder) object).append(this.developmentPlatformVersion);
		((StringBuilder) object).append("}");
		return ((StringBuilder) object).toString();
	}
}
