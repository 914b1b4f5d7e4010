package infor

/**
 * Applies the managed "Perform Device Check" setting (the MDM device-check use case). Returns
 * whether it changed.
 */
class MDMProcessPerformDeviceCheckUseCase(private val mdmState: MdmState) {
    suspend operator fun invoke(performDeviceCheck: Boolean): Boolean {
        if (performDeviceCheck == mdmState.store.isPerformDeviceCheck) {
            return false
        }
        mdmState.store.isPerformDeviceCheck = performDeviceCheck
        return true
    }
}
