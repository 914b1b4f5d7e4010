/*
 * Handles the keyboard action of the nickname field. Only Done is handled: it copies the typed
 * text into the profile held by the avatar view model, then refreshes the fragment's views.
 */
package infor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Done on the nickname field: the profile takes the new nickname and is saved. */
public final class ProfileEditorActionListener implements TextView.OnEditorActionListener {
    public final UserDetailsProfileFragment fragment;

    public ProfileEditorActionListener(UserDetailsProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves every other action to the TextView's default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        AvatarViewModel viewModel = fragment.getViewModel();
        UserProfile2 profile = viewModel.result.getValue();
        // With no profile loaded yet, the text is dropped but Done still counts as handled.
        if (profile != null) {
            profile.nickName = view.getText().toString();
            // Setting the same object again still notifies the LiveData observers of the changed
            // nickname.
            viewModel.mutableResult.setValue(profile);
            fragment.updateProfileUi();
        }
        return true;
    }
}
