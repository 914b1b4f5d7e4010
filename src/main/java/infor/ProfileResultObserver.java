package infor;

import androidx.lifecycle.Observer;

/** Follows the controller's user profile into the avatar page's result. */
public final class ProfileResultObserver implements Observer<UserProfile2> {
    public final AvatarViewModel viewModel;

    public ProfileResultObserver(AvatarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(UserProfile2 profile) {
        viewModel.mutableResult.setValue(profile);
    }
}
