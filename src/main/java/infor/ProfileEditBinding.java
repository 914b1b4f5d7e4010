package infor;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the user details profile editor (cui_user_details_profile), bound to the avatar view
 * model whose result is the profile being edited.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {
    public final EditText editText;
    public AvatarViewModel viewModel;

    public ProfileEditBinding(Object component, View root, int localFieldCount, EditText editText) {
        super(component, root, localFieldCount);
        this.editText = editText;
    }

    public abstract void setViewModel(AvatarViewModel viewModel);
}
