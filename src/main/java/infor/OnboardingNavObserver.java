/*
 * Turns one-shot navigation events from the activity's StepNavigator into fragment transactions,
 * dialogs or the end of the activity. SHOW_CURRENT reads the current step code from the navigator
 * and builds its fragment through the activity's create methods. The fragment replaces the
 * previous one on the back stack, and POP_BACKSTACK undoes that.
 */
package infor;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.branerix.Dashboards.R;

/**
 * Carries out the onboarding navigator's events on its activity: shows the fragment of the
 * current step (by its step code, see {@link BaseOnboardingActivity.Step}), pops a step, ends the
 * onboarding, or explains that a PIN must be set first.
 */
public final class OnboardingNavObserver implements Observer<Event<StepNavigator.NavAction>> {
    public final BaseOnboardingActivity activity;

    public OnboardingNavObserver(BaseOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event<StepNavigator.NavAction> event) {
        // getContentIfNotHandled yields the content only once, so an event redelivered to a new
        // observer is ignored.
        StepNavigator.NavAction action = event == null ? null : event.getContentIfNotHandled();
        if (action == null) {
            return;
        }
        switch (action) {
            case SHOW_CURRENT:
                showCurrentStep();
                break;
            case POP_BACKSTACK:
                activity.getSupportFragmentManager().popBackStack();
                break;
            case CANCEL:
            // Cancelling and finishing both simply close the activity.
            case FINISH:
                activity.closeActivity();
                break;
            case SHOW_PIN_FORCED_DIALOG:
                // The OK button has no listener; it only dismisses the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.cui_get_started_pin_forced_title)
                        .setMessage(R.string.cui_get_started_pin_forced_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
        }
    }

    /** The fragment for a step code (1 none, 2 What's New, 3 intro, 4-6 data protection, 7 diagnostics, 8 server). */
    public Fragment createFragment(int stepCode) {
        StepNavigator navigator = activity.getViewModel();
        // Any code without a case, including 1, yields null, and showCurrentStep then ends the
        // onboarding.
        switch (stepCode) {
            case 2: {
                // A What's New page: the branding screen showing the page's configuration.
                BrandingConfig config = activity.createWhatsNewStep(navigator.currentFrame().page);
                // When the page has no configuration the caller closes the activity.
                if (config == null) {
                    return null;
                }
                BrandingFragment branding = new BrandingFragment();
                android.os.Bundle arguments = new android.os.Bundle();
                arguments.putParcelable("config", config);
                branding.setArguments(arguments);
                return branding;
            }
            case 3:
                return activity.createIntroductionStep();
            // Codes 4 to 6 are the three sub-steps of data protection; a missing step yields null
            // for each of them.
            case 4: {
                DataProtectionStep step = activity.createDataProtectionStep();
                return step == null ? null : step.createInfoFragment();
            }
            case 5: {
                DataProtectionStep step = activity.createDataProtectionStep();
                return step == null ? null : step.createAgreementFragment();
            }
            case 6: {
                DataProtectionStep step = activity.createDataProtectionStep();
                return step == null ? null : step.createPrivacyFragment();
            }
            case 7:
                return activity.createDiagnosticsStep();
            case 8:
                return activity.createServerStep();
            default:
                return null;
        }
    }

    public void showCurrentStep() {
        // The navigator's current step index is used directly as the step code.
        int stepCode = activity.getViewModel().currentStepIndex();
        Fragment step = createFragment(stepCode);
        // A step with no fragment ends the onboarding instead of leaving the old fragment shown.
        if (step == null) {
            activity.closeActivity();
            return;
        }
        // The four animations slide new steps in from the end and play in reverse on pop. The
        // back-stack entry is what POP_BACKSTACK removes.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.cui_slide_in_end, R.anim.cui_slide_out_start,
                        R.anim.cui_slide_in_start, R.anim.cui_slide_out_end)
                .replace(R.id.fragment_wrapper, step)
                .addToBackStack(null)
                .commit();
        if (stepCode == 5) {
            // Setting the PIN ends the sub-step: go on once the step reports completion.
            DataProtectionStep dataProtection = activity.createDataProtectionStep();
            if (dataProtection != null) {
                activity.observeLiveData(dataProtection);
            }
        }
    }
}
