package infor

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.branerix.Dashboards.R

/**
 * The onboarding's data-protection screens: the explanation with its "set PIN" button, the PIN
 * screen in creation mode (its host, the onboarding activity, reports the new PIN through
 * [onPinSet]) and the extra protection settings (delay, wipe-out, biometrics).
 */
class SecurityContentFactory(private val pinStateHolder: StateHolder2) : DataProtectionStep {
    private val completion = MutableLiveData(false)

    override fun createInfoFragment(): Fragment = DataProtectionInfoStep()

    override fun createAgreementFragment(): Fragment {
        val args = PinScreenArgs().apply {
            screenMode = PinScreenArgs.PinScreenMode.SETTING_NEW
            pinState = pinStateHolder.state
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

/**
 * The onboarding's data-protection explanation; its "Set PIN" button goes on to the PIN screen (the
 * onboarding activity's next sub-step).
 */
class DataProtectionInfoStep : BaseHeaderFragment() {
    override fun getHeaderString(): CharSequence = getString(R.string.cui_get_started_data_protection_header)

    override fun getAppName(): CharSequence = getString(R.string.cui_get_started_data_protection_description)

    override fun getHeaderIcon(): Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.cui_get_started_unlocked_with_warning, requireContext().theme)

    override fun getHeaderItems(): Array<HeaderItem> = arrayOf(
        HeaderItem(LiveCookie(getString(R.string.cui_get_started_data_protection_set_pin)),
            View.OnClickListener { (requireActivity() as ConnectionController).connect() }, null, null, 12)
    )
}
