package infor

/**
 * Applies the managed "Force Analytics" setting (the MDM force-analytics use case). Returns
 * whether it changed.
 */
class MDMProcessForceAnalyticsUseCase(private val mdmState: MdmState) {
    suspend operator fun invoke(forceAnalytics: Boolean): Boolean {
        if (forceAnalytics == mdmState.store.isForceAnalytics) {
            return false
        }
        mdmState.store.isForceAnalytics = forceAnalytics
        return true
    }
}
