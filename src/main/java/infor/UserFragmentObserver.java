/*
 * Reacts to the user screen's LiveData on behalf of its fragment, with one observer per kind. The
 * kinds that carry an Event take the content only once through getContentIfNotHandled, so an Event
 * that was already handled yields null and does nothing. Kind 3 reads a plain Boolean instead.
 */
package infor;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.branerix.android.commonui.serversettings.CUIServerSettingsUserFragment;

/**
 * Observers of the user screen: 0 continue-as-user outcome, 1 switch-accounts outcome,
 * 2 leave the screen, 3 loading of the first button, 4 a content link was set (continue with it).
 */
public final class UserFragmentObserver implements Observer<Object> {
    public final CUIServerSettingsUserFragment fragment;
    public final int kind;

    public UserFragmentObserver(CUIServerSettingsUserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
            case 1: {
                Object content = value == null ? null : ((Event<?>) value).getContentIfNotHandled();
                @SuppressWarnings("unchecked")
                ResultHolder<Boolean> holder = (ResultHolder<Boolean>) content;
                // Goes on only for a success whose data is true; a running request, a failure or
                // false does nothing here.
                if (UserViewModel.isConfirmed(holder)) {
                    if (kind == 0) {
                        fragment.getActivityComponent().onUseCurrentUser();
                    } else {
                        fragment.getActivityComponent().onSwitchAccounts();
                    }
                }
                break;
            }
            case 2: {
                Object content = value == null ? null : ((Event<?>) value).getContentIfNotHandled();
                if (Boolean.TRUE.equals(content)) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                break;
            }
            case 3: {
                // Skips the update while the fragment has no first button; null or false stops the
                // loading display.
                if (fragment.firstButton != null) {
                    fragment.firstButton.setLoading(Boolean.TRUE.equals(value));
                }
                break;
            }
            // Reached by kind 4 and by any other kind not listed above.
            default: {
                Object content = value == null ? null : ((Event<?>) value).getContentIfNotHandled();
                // The activity must implement ServerSettingsProvider, or the cast below fails.
                if (Boolean.TRUE.equals(content)) {
                    ((ServerSettingsProvider) fragment.requireActivity()).refresh();
                }
                break;
            }
        }
    }
}
