/*
 * Handles the password-policy request: on success it stores the policy in the session settings and
 * shows the restrictions fragment. Every outcome clears the fragment's loading state.
 */
package infor;

public class PasswordRestrictionsCallback implements TaskCallback {

    public final PasswordChangeFragment owner;

    public PasswordRestrictionsCallback(PasswordChangeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a PasswordPolicy.
        SessionManager.getInstance().dashboardState.settings.owner = (PasswordPolicy) o;
        owner.host.showNestedFragment(new PasswordChangeFragment.PasswordRestrictionsFragment(), "Password_restrictions_fragment", true);
        owner.setRestrictionsLoading(false);
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
        owner.setRestrictionsLoading(false);
    }

    @Override
    public void onCancelled() {
        owner.setRestrictionsLoading(false);
    }
}
