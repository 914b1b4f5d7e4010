/*
 * Observer used by ProfileViewModel that does one of three jobs, chosen by type. Type 0 reacts to
 * a cloud user by loading the avatar when no local profile is set yet. Type 1 rebuilds displayLive
 * from a new profile and attaches that profile's avatar LiveData as a source. Type 2 copies avatar
 * updates from that source into the current display model; type 1 creates it, so the avatar
 * follows the profile set last.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

public final class ProfileObserver implements ResultCallback2 {
    public final int type;
    public final ProfileViewModel owner;

    public ProfileObserver(ProfileViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ProfileViewModel viewModel = this.owner;
                UserProfile cloudUser = (UserProfile) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Nothing happens when the user is null or a profile value already exists.
                if (cloudUser != null && viewModel.userProfileLive.getValue() == null) {
                    String userGUID = cloudUser.getUserGuid();
                    Intrinsics.checkNotNullExpressionValue(userGUID, "cloudUser.userGUID");
                    viewModel.repository.loadAvatar(userGUID, new AvatarCallback(viewModel));
                    return;
                }
                return;
            }
            case 1: {
                ProfileViewModel viewModel = this.owner;
                UserProfile userProfile = (UserProfile) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The previous profile's avatar is detached first, so updates from an older
                // profile stop reaching displayLive.
                LiveData<Bitmap> previousAvatar = viewModel.avatarLive;
                if (previousAvatar != null) {
                    viewModel.displayLive.removeSource(previousAvatar);
                }
                if (userProfile == null) {
                    LiveCookie<UserDataModel> display = viewModel.displayLive;
                    String serverName = viewModel.settings.selectedServer.serverName;
                    // With no profile, the display shows the selected server's name and no avatar,
                    // or becomes null when there is no server name.
                    display.setValue(serverName != null ? new UserDataModel(serverName, null) : null);
                    return;
                }
                LiveCookie<UserDataModel> display = viewModel.displayLive;
                String displayName = userProfile.getDisplayName();
                Intrinsics.checkNotNullExpressionValue(displayName, "it.displayName");
                // The avatar's current value is copied now; later changes arrive through the type
                // 2 observer.
                Bitmap avatar = userProfile.avatar.getValue();
                display.setValue(new UserDataModel(displayName, avatar));
                LiveCookie<Bitmap> avatarSource = userProfile.avatar;
                viewModel.avatarLive = avatarSource;
                viewModel.displayLive.addSource(avatarSource, new ProfileObserver(viewModel, 2));
                return;
            }
            default: {
                ProfileViewModel viewModel = this.owner;
                Bitmap bitmap = (Bitmap) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                UserDataModel current = viewModel.displayLive.getValue();
                if (current != null) {
                    // The same model object is changed in place and set again so observers of
                    // displayLive are notified. A null display value is left alone.
                    current.avatar = bitmap;
                    viewModel.displayLive.setValue(current);
                    return;
                }
                return;
            }
        }
    }
}
