/*
 * Hosts a PIN screen inside a dialog fragment. The static showPinDialog packs the PinScreenArgs
 * into arguments and adds the fragment under the tag "pin_dialog". When the view is first created,
 * the subclass's createPinFragment supplies the inner screen, which receives the same arguments
 * and is shown as a nested fragment.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PinFragmentBase extends BaseDialogFragment {
	/**
	 * Returns false without showing anything when the activity is null or finishing, or when a
	 * fragment tagged pin_dialog already exists. Otherwise it returns true once the transaction is
	 * committed.
	 */
	public static boolean showPinDialog(PinFragmentBase pinFragment, PinScreenArgs data, FragmentActivity activity) {
		if(activity == null || activity.isFinishing()) {
			return false;
		}
		androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
		if(manager.findFragmentByTag("pin_dialog") != null) {
			return false;
		}
		// Every mode except VERIFICATION is shown full screen.
		boolean isFullscreen = data.screenMode != PinScreenArgs.PinScreenMode.VERIFICATION;
		pinFragment.dismissCallback = null;
		pinFragment.fullscreen = isFullscreen;
		Bundle arguments = new Bundle();
		arguments.putSerializable("PIN screen settings", data);
		pinFragment.setArguments(arguments);
		androidx.fragment.app.FragmentTransaction t = manager.beginTransaction();
		t.setCustomAnimations(Anims.cui_slide_in_end, Anims.cui_slide_out_start, Anims.cui_slide_in_start, Anims.cui_slide_out_end);
		// A container id of 0 adds the fragment without placing it in a parent view.
		t.add(0, pinFragment, "pin_dialog");
		t.commit();
		return true;
	}

	public abstract PinScreenFragment createPinFragment();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(DialogLayouts.cui_container_dialog_fragment, container, false);
	}

	@Override
	public int getContentId() {
		return DialogViewIds.settings_content_fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Only runs on first creation; after a restore, the fragment manager brings back the
		// nested fragment, so adding it again is skipped.
		if(savedInstanceState == null) {
			PinScreenFragment pinFragment = createPinFragment();
			pinFragment.setArguments(getArguments());
			showNestedFragment(pinFragment, "pin_fragment", false);
		}
	}
}
