package infor

/**
 * Applies the app restrictions (managed configuration) set by the device's MDM while a screen is
 * visible: [subscribe] when it starts, [unsubscribe] when it stops.
 */
interface MobileDeviceManagementProcessor {
    /** Applies the current restrictions and listens for changes. */
    fun subscribe(): Boolean

    fun unsubscribe()
}
