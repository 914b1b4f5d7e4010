package infor;

import android.view.View;

/**
 * Buttons of a menu root's header: kind 0 the edit button toggles edit mode, kind 1 the back
 * button goes up one page (from the first page it closes the menu root).
 */
public class MenuRootClickListener implements View.OnClickListener {
    public final MenuRootFragment<?, ?, ?> fragment;
    public final int kind;

    public MenuRootClickListener(MenuRootFragment<?, ?, ?> fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.setEditMode(!fragment.configuration.editMode);
        } else if (fragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
            fragment.getChildFragmentManager().popBackStack();
        } else if (fragment.parentFragment != null) {
            fragment.parentFragment.closeRootMenu();
        } else {
            fragment.requireActivity().onBackPressed();
        }
    }
}
