/*
 * Navigation direction from the server settings main screen to the add-server picker, carrying one
 * server settings configuration as its argument. getArguments packs it into a Bundle under the key
 * serverSettingsConfiguration, and getActionId names the navigation action. equals and hashCode
 * depend on the configuration alone.
 */
package infor;

import android.os.Bundle;
import android.os.Parcelable;

import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ServerSettingsMainToAddPickerAction implements androidx.navigation.NavDirections {
    public final CUIServerSettingsConfiguration serverSettingsConfiguration;

    public ServerSettingsMainToAddPickerAction(CUIServerSettingsConfiguration serverSettingsConfiguration) {
        this.serverSettingsConfiguration = serverSettingsConfiguration;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The choice is made from the declared class, not the instance, so every call takes the
        // same branch; Parcelable wins when a class is both.
        if (Parcelable.class.isAssignableFrom(CUIServerSettingsConfiguration.class)) {
            bundle.putParcelable("serverSettingsConfiguration", (Parcelable) (Object) this.serverSettingsConfiguration);
        } else if (Serializable.class.isAssignableFrom(CUIServerSettingsConfiguration.class)) {
            bundle.putSerializable("serverSettingsConfiguration", (Serializable) this.serverSettingsConfiguration);
        } else {
            // Reached only when the class is neither Parcelable nor Serializable, and then thrown
            // on each getArguments call.
            throw new UnsupportedOperationException(Strings.concat(CUIServerSettingsConfiguration.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return NavigationIds.action_CUIServerSettingsMainFragment_to_CUIServerSettingsAddServerPicker;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerSettingsMainToAddPickerAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverSettingsConfiguration, ((ServerSettingsMainToAddPickerAction) obj).serverSettingsConfiguration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null configuration, while equals copes with null through
        // Intrinsics.areEqual.
        return this.serverSettingsConfiguration.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionCUIServerSettingsMainFragmentToCUIServerSettingsAddServerPicker(serverSettingsConfiguration=" + this.serverSettingsConfiguration + ")";
    }
}
