/*
 * Observer for a profile fragment whose action depends on the kind fixed at construction. Kind 0
 * treats the event content as an error message and shows it in an alert dialog with an OK button.
 * Any other kind treats the content as an action event and turns on the view model's loading flag
 * when that event is Empty.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements ResultCallback2 {

    public final int kind;
    public final UserDetailsProfileFragment owner;

    public ResultObserver(UserDetailsProfileFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(java.lang.Object value) {
        switch (kind) {
            case 0:
                androidx.fragment.app.Fragment fragment = owner;
                Event event = (Event) value;
                int DEFAULT_INDEX = UserDetailsProfileFragment.DEFAULT_INDEX;
                java.lang.String errorMessage = (java.lang.String) event.getContentIfNotHandled();
                // A null message shows no dialog; the builder uses requireContext, so the fragment
                // must be attached when a message arrives.
                if (errorMessage != null) {
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(StringResource.cui_core_general_error_title);
                    builder.setMessage(errorMessage);
                    builder.setPositiveButton(android.R.string.ok, DismissClickListener.INSTANCE);
                    builder.show();
                }
                break;
            default:
                UserDetailsProfileFragment userDetailsProfileFragment = owner;
                Event event2 = (Event) value;
                int DEFAULT_INDEX2 = UserDetailsProfileFragment.DEFAULT_INDEX;
                ActionViewModel.ActionEvent contentIfNotHandled = (ActionViewModel.ActionEvent) event2.getContentIfNotHandled();
                // Only the Empty event is acted on; any other value, including null, is ignored.
                if (Intrinsics.areEqual(contentIfNotHandled, ActionViewModel.ActionEvent.Empty.INSTANCE)) {
                    userDetailsProfileFragment.getViewModel().mutableLoading.setValue(Boolean.TRUE);
                }
                break;
        }
    }
}
