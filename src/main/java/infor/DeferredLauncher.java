/*
 * Activity-result launcher that can be handed out before the real one exists. It holds a shared
 * AtomicReference that other code fills with the real launcher, and it forwards launch and
 * unregister to whatever that reference holds at call time.
 */
package infor;

import java.util.concurrent.atomic.AtomicReference;

public class DeferredLauncher extends androidx.activity.result.ActivityResultLauncher<Object> {

    public final AtomicReference<androidx.activity.result.ActivityResultLauncher<Object>> launcherRef;
    public final androidx.activity.result.contract.ActivityResultContract contract;
    public DeferredLauncher(
            final androidx.fragment.app.Fragment fragment,
            final AtomicReference<androidx.activity.result.ActivityResultLauncher<Object>> launcherRef,
            final androidx.activity.result.contract.ActivityResultContract contract) {
        super();
        this.launcherRef = launcherRef;
        this.contract = contract;
    }

    @Override
    public androidx.activity.result.contract.ActivityResultContract<Object, ?> getContract() {
        return contract;
    }

    @Override
    public void launch(Object input, androidx.core.app.ActivityOptionsCompat options) {
        // The reference is read at launch time rather than at construction, so the real launcher
        // can be stored later; while it is still null the call throws IllegalStateException.
        final androidx.activity.result.ActivityResultLauncher<Object> launcher = launcherRef.get();
        if (launcher != null) {
            launcher.launch(input, options);
        } else {
            throw new IllegalStateException(
                    "Operation cannot be started before fragment is in created state");
        }
    }

    @Override
    public void unregister() {
        // getAndSet(null) empties the reference, so a second unregister does nothing and a later
        // launch throws.
        final androidx.activity.result.ActivityResultLauncher<Object> launcher = launcherRef.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
