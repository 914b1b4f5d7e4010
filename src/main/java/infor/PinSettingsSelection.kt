package infor

/**
 * What the user chose on the additional data protection screen ([InfoFragment]): biometric
 * unlock (null when the screen doesn't offer it), wipe-out after too many wrong PINs, and the lock
 * delay.
 */
class PinSettingsSelection(
    @JvmField val fingerprint: Boolean?,
    @JvmField val wipeout: Boolean,
    @JvmField val selection: PinDelayItem
)
