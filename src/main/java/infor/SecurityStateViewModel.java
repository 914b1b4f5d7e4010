/*
 * Computes five read-only flags once, in the constructor, from the MDM state, the security
 * controller and the shared ApplicationCollection. Both hint flags read the same
 * getStartedVersionShown entry under the ApplicationCollection lock, each only when its own
 * precondition fails. Later changes to these sources are not reflected in the flags.
 */
package infor;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityStateViewModel
        extends androidx.lifecycle.ViewModel {
    public SecurityStateViewModel(final MdmState featureFlagStore, final StateHolder2 stateHolder2) {
        super();
        Intrinsics.checkNotNullParameter(featureFlagStore, "mdmState");
        Intrinsics.checkNotNullParameter(stateHolder2, "securityController");
        this.mdmActive = featureFlagStore.isVisible();
        boolean showSecurityHint = false;
        boolean showMdmHint = false;
        if (!stateHolder2.isReady()) {
            // Reads hold the ApplicationCollection lock; an uninitialized applicationCollection throws
            // here.
            synchronized (ApplicationCollection.INSTANCE) {
                JSONObject applicationCollection;
                if (( applicationCollection = ApplicationCollection.applicationCollection) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationCollection");
                    throw null;
                }
                boolean neverShown;
                // optInt returns -1 when the key is missing, so both an absent entry and a stored
                // -1 count as never shown.
                if (applicationCollection.optInt("getStartedVersionShown", -1) == -1) {
                    neverShown = true;
                } else {
                    neverShown = false;
                }
                showSecurityHint = neverShown;
            }
        }
        this.showSecurityHint = showSecurityHint;
        // Same check as above, gated instead on the MDM store not being configured.
        if (!featureFlagStore.store.isConfigured()) {
            synchronized (ApplicationCollection.INSTANCE) {
                JSONObject applicationCollection2;
                if (( applicationCollection2 = ApplicationCollection.applicationCollection) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationCollection");
                    throw null;
                }
                boolean neverShown;
                if (applicationCollection2.optInt("getStartedVersionShown", -1) == -1) {
                    neverShown = true;
                } else {
                    neverShown = false;
                }
                showMdmHint = neverShown;
            }
        }
        this.showMdmHint = showMdmHint;
        // isFirstLaunch is read twice; sessionActive and canSkip each take their own result.
        this.sessionActive = ApplicationCollection.INSTANCE.isFirstLaunch();
        final boolean firstLaunch = ApplicationCollection.INSTANCE.isFirstLaunch();
        boolean canSkip = true;
        // canSkip is true only on first launch with the MDM state enabled; for example, first
        // launch true and isEnabled false gives false.
        if (!firstLaunch || !featureFlagStore.isEnabled()) {
            canSkip = false;
        }
        this.canSkip = canSkip;
    }

    public final boolean canSkip;
    public final boolean mdmActive;
    public final boolean sessionActive;
    public final boolean showMdmHint;
    public final boolean showSecurityHint;
}
