package infor

import android.content.Context

/**
 * The additional data protection screen of the PIN setup: the lock delays to choose from, the
 * one stored now, and storing the user's choice.
 */
class PasscodeSettingsPreference : InfoFragment()
{
    override fun getTitle(context: Context): String = context.getString(R.string.cui_pin_options)

    override fun getItems(): Array<PinDelayItem> =
        PinDelayOption.values().map { PinDelayItem(it.delay, getString(it.descriptionString), getString(it.longDescriptionString)) }.toTypedArray()

    /**
     * Index of the option matching the stored delay. With no match, index 1 when the first
     * option's delay is 0, else 0.
     */
    override fun getLayoutId(): Int =
        PinDelayOption.fromDelay(ApplicationCollection.INSTANCE.getPasscodeDelay())?.ordinal
            ?: if (PinDelayOption.values().size > 1 && PinDelayOption.values()[0].delay == 0) 1 else 0

    override fun bindState(state: PinSettingsSelection)
    {
        // Fingerprint is written only when present. Delay and wipeout are always written.
        val useFingerprint = state.fingerprint
        if (useFingerprint != null)
            ApplicationCollection.INSTANCE.putBoolean("useFingerprint", useFingerprint)
        ApplicationCollection.INSTANCE.putInt("passcodeDelay", state.selection.delay)
        ApplicationCollection.INSTANCE.putBoolean("passcodeWipeout", state.wipeout)
    }
}
