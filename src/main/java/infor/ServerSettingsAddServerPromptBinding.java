package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of the layout server_settings_add_server_prompt: the text field in which the user names
 * the server of a content link before it is added.
 */
public abstract class ServerSettingsAddServerPromptBinding extends ViewDataBinding {
    public final TextInputEditText input;
    public ServerSettingsActivityViewModel viewModel;

    protected ServerSettingsAddServerPromptBinding(Object component, View root, int localFieldCount, TextInputEditText input) {
        super(component, root, localFieldCount);
        this.input = input;
    }

    public abstract void setViewModel(ServerSettingsActivityViewModel viewModel);
}
