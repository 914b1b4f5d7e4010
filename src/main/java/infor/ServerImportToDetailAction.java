/*
 * Navigation directions from the server-settings import screen to the detail screen, carrying the
 * server, a new-server flag and the settings configuration. getArguments packs them into a Bundle
 * under the keys "server", "newServer" and "serverSettingsConfiguration". equals, hashCode and
 * toString all work on the same three values.
 */
package infor;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ServerImportToDetailAction implements androidx.navigation.NavDirections {
  public final com.branerix.android.appcore.model.serversettings.AcIServer server;

  public final boolean newServer;

  public final com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration serverSettingsConfiguration;

  public ServerImportToDetailAction(com.branerix.android.appcore.model.serversettings.AcIServer server,
      boolean newServer,
      com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration serverSettingsConfiguration) {
    this.server = server;
    this.newServer = newServer;
    this.serverSettingsConfiguration = serverSettingsConfiguration;
  }

  @Override
  public int getActionId() {
    // The id must match an action in the navigation graph for the navigation controller to resolve
    // these directions.
    return NavigationIds.action_CUIServerSettingsImportFileFragment_to_CUIServerSettingsDetailFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();

    // The check is made on the declared class, not on the runtime object, so every instance takes
    // the same branch. Parcelable is preferred over Serializable when the type supports both.
    if (Parcelable.class.isAssignableFrom(com.branerix.android.appcore.model.serversettings.AcIServer.class)) {
      result.putParcelable("server", (Parcelable) this.server);
    }

    else if (Serializable.class.isAssignableFrom(com.branerix.android.appcore.model.serversettings.AcIServer.class)) {
      result.putSerializable("server", (Serializable) this.server);
    }

    else throw new UnsupportedOperationException(com.branerix.android.appcore.model.serversettings.AcIServer.class.getName() + " must implement Parcelable or Serializable " + "or must be an Enum.");
    result.putBoolean("newServer", this.newServer);

    if (Parcelable.class.isAssignableFrom(com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration.class)) {
      // The cast goes through Object so it compiles whatever the declared type is; the
      // isAssignableFrom check above makes it succeed at run time.
      result.putParcelable("serverSettingsConfiguration", (Parcelable) (Object) this.serverSettingsConfiguration);
    }

    else if (Serializable.class.isAssignableFrom(com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration.class)) {
      result.putSerializable("serverSettingsConfiguration", (Serializable) this.serverSettingsConfiguration);
    }

    else throw new UnsupportedOperationException(com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration.class.getName() + " must implement Parcelable or Serializable " + "or must be an Enum.");
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof ServerImportToDetailAction)) {
        return false;
    }
    ServerImportToDetailAction other = (ServerImportToDetailAction)o;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first value.
    if (!Intrinsics.areEqual(this.server, other.server)) {
        return false;
    }
    if (this.newServer != other.newServer) {
        return false;
    }
    if (!Intrinsics.areEqual(this.serverSettingsConfiguration, other.serverSettingsConfiguration)) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked case: a null server contributes 0, so with newServer true the hash is 31 * (31 * 0 +
    // 1) + configHash = 31 + configHash.
    int result = (server == null) ? 0 : server.hashCode();
    result = 31 * result + (newServer ? 1 : 0);
    result = 31 * result + serverSettingsConfiguration.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Fields are joined by string concatenation, so a null field prints as null.
    return "ActionCUIServerSettingsImportFileFragmentToCUIServerSettingsDetailFragment(server=" + server +  ", newServer=" + newServer +  ", serverSettingsConfiguration=" + serverSettingsConfiguration +  ")";
  }
}
