/*
 * A dialog fragment that hosts the user details screen. onCreateView inflates the dialog layout
 * under the presenter's custom theme and stores its toolbar. onViewCreated then shows the profile
 * fragment as a nested fragment. The toolbar field is set only in onCreateView, so getToolbar
 * depends on that call having happened first.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

import java.io.File;

public abstract class BaseUserDetailsFragment extends BaseDialogFragment implements ScreenView {
    public Toolbar toolbarView;

    @Override
    public File getCacheFile(Context context) {
        return new File(context.getCacheDir(), "cui_temp_avatar_dir");
    }

    @Override
    public void clearCache() {
        // Clearing here delegates to tryPopBack; no file under getCacheFile is touched.
        tryPopBack();
    }

    @Override
    public int getContentId() {
        return R.id.user_details_fragment_container;
    }

    @Override
    public CUIRowItem createRowItem(LayoutInflater layoutInflater, int i) {
        return null;
    }

    @Override
    public UserDetailsConfiguration getPresenter() {
        return new UserDetailsConfiguration();
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.toolbarView;
        if (toolbar != null) {
            return toolbar;
        }
        // The toolbar is only available once onCreateView has run
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        // Cloning the inflater with a ContextThemeWrapper applies the custom dialog theme to this
        // layout only. attachToRoot is false because the fragment framework adds the returned view
        // itself.
        View view = layoutInflater
                .cloneInContext(new ContextThemeWrapper(getActivity(), getPresenter().customDialogTheme))
                .inflate(LayoutResource.cui_user_details_dialog, viewGroup, false);
        View toolbar = view.findViewById(R.id.toolbar);
        this.toolbarView = (Toolbar) toolbar;
        setToolbar(this.toolbarView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A nonzero count means nested fragments already exist, so the profile screen is not
        // pushed a second time.
        if (getBackStackCount() == 0) {
            showNestedFragment(new UserDetailsProfileFragment(), "User Details Nested Fragment", true);
        }
    }
}
