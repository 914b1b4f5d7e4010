package infor;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Dialog of the settings menu: shows one content fragment (a settings page) under contentTag and
 * lets the page open further pages inside it.
 */
public class ContainerFragment extends BaseDialogFragment {
    public Fragment content;
    public String contentTag;
    public boolean cancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the page itself.
        if (savedInstanceState == null && content != null) {
            showNestedFragment(content, contentTag, true);
        }
    }
}
