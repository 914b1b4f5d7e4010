/*
 * Pairs an event name with optional string parameters behind TrackableEvent, and offers ready-made
 * shared instances built once by the companion object. Events without parameters pass null rather
 * than an empty map.
 */
package infor

class AnalyticsEvent(private val eventName: String, private val parameters: Map<String, String>?) : TrackableEvent {
    override fun getEventName(): String {
        return eventName
    }

    override fun getParameters(): Map<String, String>? {
        return parameters
    }

    companion object {
        val CONTENT_CONNECTION_EDITOR = AnalyticsEvent("content_connection_editor", null)
        /**
         * Add and remove share one event name and differ only by the action parameter.
         */
        val FAVORITES_ADD = AnalyticsEvent("favorites", mapOf(Pair("action", "add")))
        val FAVORITES_REMOVE = AnalyticsEvent("favorites", mapOf(Pair("action", "remove")))
        val GETTING_STARTED = AnalyticsEvent("getting_started", null)
        val PDF_SAVE = AnalyticsEvent("pdf_save", null)
        val PRINT = AnalyticsEvent("print", null)
        val SNAPSHOTS_CREATION = AnalyticsEvent("snapshots_creation", null)
        val URL_PARAMETERS_DIALOG = AnalyticsEvent("url_parameters_dialog", null)
        val USER_MANUAL: AnalyticsEvent = AnalyticsEvent("user_manual", null)
        val WIDGET_COMMUNICATION = AnalyticsEvent("widget_communication", null)
        val COPY_SAVE = AnalyticsEvent("copy_save", null)
    }
}
