package infor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the consent step's switch state, starting from the choice stored so far (off until the
 * user gives consent).
 */
public final class BooleanStateHolderCreator extends Lambda<BooleanStateHolder> implements Function0<BooleanStateHolder> {

    public final AnalyticsConsentFragment fragment;

    public BooleanStateHolderCreator(AnalyticsConsentFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public BooleanStateHolder invoke() {
        return new BooleanStateHolder(ApplicationCollection.INSTANCE.isAnalyticsEnabled());
    }
}
