/*
 * Rebuilds the add-server picker's one argument from a navigation Bundle. fromBundle checks that
 * the key is present, that the configuration type can be stored in a Bundle and that the stored
 * value is non-null, and only then wraps it. A missing key or a null value throws
 * IllegalArgumentException.
 */
package infor;

import android.os.Bundle;
import android.os.Parcelable;

import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import java.io.Serializable;

/**
 * Navigation arguments of the picker that adds a server.
 */
public final class AddServerPickerArgs {
    public final CUIServerSettingsConfiguration serverSettingsConfiguration;

    public AddServerPickerArgs(CUIServerSettingsConfiguration serverSettingsConfiguration) {
        this.serverSettingsConfiguration = serverSettingsConfiguration;
    }

    public static AddServerPickerArgs fromBundle(Bundle bundle) {
        // The class loader is set first so that a Parcelable value of an app class can be
        // unparcelled when bundle.get reads it below.
        bundle.setClassLoader(AddServerPickerArgs.class.getClassLoader());
        if (!bundle.containsKey("serverSettingsConfiguration")) {
            throw new IllegalArgumentException("Required argument \"serverSettingsConfiguration\" is missing and does not have an android:defaultValue");
        }
        // This checks the configuration class itself, not the stored value, so it throws only when
        // that class implements neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(CUIServerSettingsConfiguration.class)
                && !Serializable.class.isAssignableFrom(CUIServerSettingsConfiguration.class)) {
            throw new UnsupportedOperationException(CUIServerSettingsConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        CUIServerSettingsConfiguration configuration = (CUIServerSettingsConfiguration) bundle.get("serverSettingsConfiguration");
        if (configuration == null) {
            throw new IllegalArgumentException("Argument \"serverSettingsConfiguration\" is marked as non-null but was passed a null value.");
        }
        return new AddServerPickerArgs(configuration);
    }
}
