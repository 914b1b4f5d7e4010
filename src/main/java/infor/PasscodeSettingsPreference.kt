package infor

class PasscodeSettingsPreference : InfoFragment()
{
    override val items: Array<PinDelayItem>
        get() = PinDelayOption.values().map { PinDelayItem(it.delay, getString(it.descriptionString), getString(it.longDescriptionString)) }.toTypedArray()

    /**
     * Index of the option matching the stored delay. With no match, index 1 when the first
     * option's delay is 0, else 0.
     */
    override val layoutId: Int
        get() = PinDelayOption.fromDelay(ApplicationCollection.INSTANCE.getPasscodeDelay()) ?.ordinal ?: if (PinDelayOption.values().size > 1 && PinDelayOption.values()[0].delay == 0) 1 else 0

    override fun bindState(state: JsonModelBase)
    {
        // Fingerprint is written only when present. Delay and wipeout are always written.
        val useFingerprint = state.fingerprint as Boolean?
        if (useFingerprint != null)
            ApplicationCollection.INSTANCE.putBoolean("useFingerprint", useFingerprint)
        val delayItem = state.selection as PinDelayItem
        ApplicationCollection.INSTANCE.putInt("passcodeDelay", delayItem.delay)
        ApplicationCollection.INSTANCE.putBoolean("passcodeWipeout", state.wipeout)
    }
}
