/*
 * Typed holder for the three navigation arguments of a server settings detail screen, built from a
 * Bundle by fromBundle and compared by value. fromBundle requires all three keys to be present. It
 * checks that the server and configuration types are Parcelable or Serializable and rejects a null
 * configuration, while letting server be null. equals, hashCode and toString all use the same
 * three fields, so two instances built from equal bundles compare equal.
 */
package infor;

import android.os.Bundle;
import android.os.Parcelable;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class CUIServerSettingsDetailFragmentArgs implements MarkerInterface {

    /**
     * May be null: fromBundle requires the key but not a non-null value, and hashCode maps null to
     * 0.
     */
    public final AcIServer server;

    public final boolean newServer;

    /**
     * Non-null whenever fromBundle builds the object, and hashCode calls hashCode on it directly.
     */
    public final CUIServerSettingsConfiguration serverSettingsConfiguration;

    public CUIServerSettingsDetailFragmentArgs(AcIServer server, boolean newServer, CUIServerSettingsConfiguration serverSettingsConfiguration) {
        this.server = server;
        this.newServer = newServer;
        this.serverSettingsConfiguration = serverSettingsConfiguration;
    }

    public static final CUIServerSettingsDetailFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before any read so the bundle unparcels AcIServer and the configuration with this
        // class's loader rather than a default one that may not find them.
        bundle.setClassLoader(CUIServerSettingsDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("server")) {
            throw new IllegalArgumentException("Required argument \"server\" is missing and does not have an android:defaultValue");
        }
        // Checks the declared class, not the stored value, so it gives the same result for every
        // bundle and fails only if AcIServer implements neither interface.
        if (!Parcelable.class.isAssignableFrom(AcIServer.class) && !Serializable.class.isAssignableFrom(AcIServer.class)) {
            throw new UnsupportedOperationException(AcIServer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // bundle.get returns null for a key stored with a null value, and the cast accepts null,
        // so server can be null here.
        AcIServer acIServer = (AcIServer) bundle.get("server");
        if (!bundle.containsKey("newServer")) {
            throw new IllegalArgumentException("Required argument \"newServer\" is missing and does not have an android:defaultValue");
        }
        // The key is checked first because getBoolean returns false for a missing key, which could
        // not be told apart from a passed false.
        boolean newServer = bundle.getBoolean("newServer");
        if (!bundle.containsKey("serverSettingsConfiguration")) {
            throw new IllegalArgumentException("Required argument \"serverSettingsConfiguration\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(CUIServerSettingsConfiguration.class) && !Serializable.class.isAssignableFrom(CUIServerSettingsConfiguration.class)) {
            throw new UnsupportedOperationException(CUIServerSettingsConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        CUIServerSettingsConfiguration cUIServerSettingsConfiguration = (CUIServerSettingsConfiguration) bundle.get("serverSettingsConfiguration");
        // Unlike server, the configuration is rejected when null, after the type check above.
        if (cUIServerSettingsConfiguration == null) {
            throw new IllegalArgumentException("Argument \"serverSettingsConfiguration\" is marked as non-null but was passed a null value.");
        }
        return new CUIServerSettingsDetailFragmentArgs(acIServer, newServer, cUIServerSettingsConfiguration);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CUIServerSettingsDetailFragmentArgs)) {
            return false;
        }
        CUIServerSettingsDetailFragmentArgs args = (CUIServerSettingsDetailFragmentArgs) other;
        if (!Intrinsics.areEqual(this.server, args.server) || this.newServer != args.newServer || !Intrinsics.areEqual(this.serverSettingsConfiguration, args.serverSettingsConfiguration)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        AcIServer acIServer = this.server;
        int hashCode = acIServer == null ? 0 : acIServer.hashCode();
        int i = this.newServer ? 1 : 0;
        // Example: server null gives 0 and newServer true gives 1, so the result is ((0 * 31) + 1)
        // * 31 + h = 31 + h, where h is the configuration's hash.
        return (((hashCode * 31) + i) * 31) + this.serverSettingsConfiguration.hashCode();
    }

    public String toString() {
        AcIServer acIServer = this.server;
        boolean newServer = this.newServer;
        CUIServerSettingsConfiguration cUIServerSettingsConfiguration = this.serverSettingsConfiguration;
        return "CUIServerSettingsDetailFragmentArgs(server=" + acIServer + ", newServer=" + newServer + ", serverSettingsConfiguration=" + cUIServerSettingsConfiguration + ")";
    }
}
