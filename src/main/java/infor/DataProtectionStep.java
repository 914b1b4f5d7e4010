package infor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

/**
 * The data-protection step of the onboarding: an explanation, setting a PIN (the step moves on
 * when {@link #getCompletion()} turns true) and the extra protection settings.
 */
public interface DataProtectionStep {
    Fragment createInfoFragment();

    Fragment createAgreementFragment();

    Fragment createPrivacyFragment();

    /** True once the PIN has been set. */
    LiveData<Boolean> getCompletion();
}
