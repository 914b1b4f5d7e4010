/*
 * Navigation action from the main server-settings screen to its detail screen, carrying a server,
 * a newServer flag and a settings configuration. getArguments packs these into a Bundle under
 * "server", "newServer" and "serverSettingsConfiguration". getActionId names the action. equals
 * and hashCode use all three values.
 */
package infor;

import android.os.Bundle;
import android.os.Parcelable;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ServerSettingsDirections implements androidx.navigation.NavDirections {
    public final AcIServer server;
    public final boolean newServer;
    public final CUIServerSettingsConfiguration configuration;

    public ServerSettingsDirections(AcIServer server, boolean newServer, CUIServerSettingsConfiguration configuration) {
        this.server = server;
        this.newServer = newServer;
        this.configuration = configuration;
    }


    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The branch is picked from the declared class, not the value, so a null server is still
        // put under "server". Parcelable wins when a type is both. A type that is neither throws
        // UnsupportedOperationException on every call.
        if (Parcelable.class.isAssignableFrom(AcIServer.class)) {
            bundle.putParcelable("server", (Parcelable) this.server);
        } else if (Serializable.class.isAssignableFrom(AcIServer.class)) {
            bundle.putSerializable("server", (Serializable) this.server);
        } else {
            throw new UnsupportedOperationException(AcIServer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        bundle.putBoolean("newServer", this.newServer);
        if (Parcelable.class.isAssignableFrom(CUIServerSettingsConfiguration.class)) {
            bundle.putParcelable("serverSettingsConfiguration", (Parcelable) (Object) this.configuration);
        } else if (Serializable.class.isAssignableFrom(CUIServerSettingsConfiguration.class)) {
            bundle.putSerializable("serverSettingsConfiguration", this.configuration);
        } else {
            throw new UnsupportedOperationException(CUIServerSettingsConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // NavController.navigate resolves this id against the actions reachable from the current
        // destination.
        return NavigationIds.action_CUIServerSettingsMainFragment_to_CUIServerSettingsDetailFragment;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerSettingsDirections)) {
            return false;
        }
        ServerSettingsDirections other = (ServerSettingsDirections) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals.
        if (!Intrinsics.areEqual(this.server, other.server)) {
            return false;
        }
        if (this.newServer != other.newServer) {
            return false;
        }
        if (!Intrinsics.areEqual(this.configuration, other.configuration)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        AcIServer acIServer = this.server;
        // A null server hashes as 0. For example, a server hash of 7 with newServer true gives (7
        // * 31 + 1) * 31 = 6758, and the configuration hash is added to that.
        int hashCode = (acIServer != null ? acIServer.hashCode() : 0) * 31;
        boolean isNewServer = this.newServer;
        int result = (hashCode + (isNewServer ? 1 : 0)) * 31;
        return this.configuration.hashCode() + result;
    }

    @Override
    public String toString() {
        // The label is the action's name, not the class name.
        return "ActionCUIServerSettingsMainFragmentToCUIServerSettingsDetailFragment(server=" + this.server + ", newServer=" + this.newServer + ", serverSettingsConfiguration=" + this.configuration + ")";
    }
}
