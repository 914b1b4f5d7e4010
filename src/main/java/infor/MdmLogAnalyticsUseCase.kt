package infor

/** Logs the analytics event of a changed managed setting (the MDM log-analytics use case). */
class MdmLogAnalyticsUseCase(private val analyticsManager: AnalyticsManager) {
    operator fun invoke(event: TrackableEvent) {
        analyticsManager.track(event)
    }
}
