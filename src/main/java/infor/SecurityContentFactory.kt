package infor

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The onboarding's data-protection screens: the explanation with its "set PIN" button, the PIN
 * screen in creation mode (its host, the onboarding activity, reports the new PIN through
 * [onPinSet]) and the extra protection settings (delay, wipe-out, biometrics).
 */
class SecurityContentFactory : DataProtectionStep {
    private val completion = MutableLiveData(false)

    override fun createInfoFragment(): Fragment = DataProtectionPinLengthFragment()

    override fun createAgreementFragment(): Fragment {
        val args = PinScreenArgs().apply {
            screenMode = PinScreenArgs.PinScreenMode.SETTING_NEW
            requirePin = true
            cancellable = false
        }
        return PinScreenFragment.Builder.newInstance(PinModelProvider(), args)
    }

    override fun createPrivacyFragment(): Fragment = PasscodeSettingsPreference()

    override fun getCompletion(): LiveData<Boolean> = completion

    /** The PIN screen reported a new PIN. */
    fun onPinSet() {
        completion.value = true
    }
}
