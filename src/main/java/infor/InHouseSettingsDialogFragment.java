package infor;

import android.os.Bundle;
import android.view.View;

/** Dialog of the in-house settings (settings menu item 10): the in-house preference screen. */
public class InHouseSettingsDialogFragment extends BaseDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("In house settings");
        if (savedInstanceState == null) {
            showNestedFragment(new InhousePreferencesFragment(), "In house preferences", false);
        }
    }
}
