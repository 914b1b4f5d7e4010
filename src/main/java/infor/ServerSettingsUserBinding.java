package infor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the phone layout cui_server_settings_user_fragment: the same slots as the tablet
 * layout, with the phone avatar layout included at slot 6.
 */
public class ServerSettingsUserBinding extends ServerSettingsTabletBinding {
    public static final ViewDataBinding.IncludedLayouts phoneIncludes;

    static {
        ViewDataBinding.IncludedLayouts i = new ViewDataBinding.IncludedLayouts(8);
        phoneIncludes = i;
        i.setIncludes(0, new String[]{"cui_frames_appbar"}, new int[]{4}, new int[]{FrameLayouts.cui_frames_appbar});
        i.setIncludes(1, new String[]{"cui_frames_bottom_buttons"}, new int[]{5}, new int[]{FrameLayouts.cui_frames_bottom_buttons});
        i.setIncludes(2, new String[]{"cui_server_settings_avatar_layout"}, new int[]{6}, new int[]{LayoutIds.cui_server_settings_avatar_layout});
    }

    public ServerSettingsUserBinding(DataBindingComponent component, View view) {
        super(component, view, phoneIncludes);
    }
}
