package infor

/**
 * The device security check's outcome: Google Play services' state, whether SafetyNet's app
 * verification is on, whether the security provider was installed, and whether the device is
 * rooted (hasDrop); null where the check stopped before that step.
 */
data class ScanResult(
    @JvmField val status: SecurityStatus,
    @JvmField val verifyAppsEnabled: Boolean? = null,
    @JvmField val providerInstalled: Boolean? = null,
    @JvmField val hasDrop: Boolean? = null
)
