/*
 * Callback that recomputes the view model's ready state when one of its three inputs changes. Kind
 * 0 supplies a new capture mode, kind 1 a picture-loaded flag, and any other kind a picture. The
 * other two inputs are read from the view model's current values.
 */
package infor;

import android.graphics.Bitmap;

import com.branerix.android.commonui.userdetails.UserDetailsViewModel;

public final class UserDetailsConsumer implements ResultCallback2 {

	public final int kind;

	public final UserDetailsViewModel owner;

	public UserDetailsConsumer(UserDetailsViewModel owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void accept(Object param) {
		switch(kind) {
			case 0: {
				owner.updateReadyState((UserDetailsViewModel.CaptureMode) param, owner.pictureLoaded.getValue(), owner.picture.getValue());
				break;
			}
			case 1: {
				owner.updateReadyState(owner.mode.getValue(), (Boolean) param, owner.picture.getValue());
				break;
			}
			default: {
				owner.updateReadyState(owner.mode.getValue(), owner.pictureLoaded.getValue(), (Bitmap) param);
				break;
			}
		}
	}
}
