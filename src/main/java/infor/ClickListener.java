/*
 * Click handler for a MenuRootFragment, picked by kind. Kind 0 toggles edit mode. Any other kind
 * clears the search and then steps back one level in the fragment's child back stack, leaving edit
 * mode as it does so. When a side-menu parent is set, the last remaining entry closes the whole
 * root menu instead of being popped.
 */
package infor;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuRootFragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MenuRootFragment owner = this.owner;
                // Flips the editMode flag kept in the fragment's configuration, so each click
                // alternates between on and off.
                owner.setEditMode(!owner.configuration.editMode);
                return;
            default:
                MenuRootFragment fragment = this.owner;
                int defaultValue = MenuRootFragment.DEFAULT_VALUE;
                fragment.clearSearch();
                // Nothing else happens unless the host is active and fmanager.getBackStackEntryCount() is positive.
                if (fragment.isHostActive()) {
                    FragmentManager fmanager = fragment.getChildFragmentManager();
                    if (fmanager.getBackStackEntryCount() > 0) {
                        fragment.setEditMode(false);
                        if (fragment.parentFragment != null) {
                            // With two or more entries, the top one is popped asynchronously. With
                            // exactly one, the side menu closes the root menu, so the stack is
                            // never emptied by this path.
                            if (fmanager.getBackStackEntryCount() > 1) {
                                fmanager.popBackStack();
                                return;
                            } else {
                                SideMenuFragment sideMenuFragment = fragment.parentFragment;
                                if (sideMenuFragment == null) {
                                    throw new IllegalStateException("Fragment can be removed only from side menu.");
                                }
                                sideMenuFragment.closeRootMenu();
                                return;
                            }
                        }
                        // popBackStackImmediate runs synchronously, so the entry count read on the
                        // next line already reflects the pop, e.g. 1 before and 0 after.
                        fmanager.popBackStackImmediate();
                        // Without a side menu, the back button refreshes from the new
                        // fmanager.getBackStackEntryCount().
                        fragment.updateBackButton(fmanager.getBackStackEntryCount());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ClickListener(MenuRootFragment menuRootFragment, int kind) {
        this.kind = kind;
        this.owner = menuRootFragment;
    }
}
