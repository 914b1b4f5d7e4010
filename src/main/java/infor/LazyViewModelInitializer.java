/*
 * Invoked with no arguments, builds a new StepNavigator from the onboarding view model's mdmActive
 * value. The held activity must be a GetStartedActivity, or invoke throws ClassCastException.
 */
package infor;

import com.branerix.dashboards.getting_started.app_update.GetStartedActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LazyViewModelInitializer extends Lambda implements Function0 {
    public final BaseOnboardingActivity activity;

    public LazyViewModelInitializer(BaseOnboardingActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return new StepNavigator(((GetStartedActivity) activity).getOnboardingViewModel().mdmActive);
    }
}
