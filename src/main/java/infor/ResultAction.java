/*
 * No-argument callback that passes its stored navigation request to the owning onboarding
 * activity's handleRequest and returns Unit; both are fixed at construction.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultAction extends FunctionBase implements Function0 {
    public final StepNavigator.NavAction request;
    public final BaseOnboardingActivity owner;

    @Override
    public Object invoke() {
        this.owner.handleRequest(this.request);
        return Unit.INSTANCE;
    }

    public ResultAction(BaseOnboardingActivity baseOnboardingActivity, StepNavigator.NavAction onboardingRequest) {
        super(0);
        this.owner = baseOnboardingActivity;
        this.request = onboardingRequest;
    }
}
