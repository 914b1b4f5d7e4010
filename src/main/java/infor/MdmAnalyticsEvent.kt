package infor

/** Analytics events of the managed (MDM) settings: logged when a managed setting changes. */
object MdmAnalyticsEvent {
    @JvmField val ENTERPRISE_SETTING_CUSTOM_SERVERS_EVENT = AnalyticsEvent("enterprise_setting", mapOf("setting" to "custom_servers"))
    @JvmField val ENTERPRISE_SETTING_FORCE_PIN_EVENT = AnalyticsEvent("enterprise_setting", mapOf("setting" to "force_pin"))
    @JvmField val ENTERPRISE_SETTING_FORCE_ANALYTICS_EVENT = AnalyticsEvent("enterprise_setting", mapOf("setting" to "force_analytics"))
    @JvmField val ENTERPRISE_SETTING_MANAGED_SERVERS_EVENT = AnalyticsEvent("enterprise_setting", mapOf("setting" to "managed_servers"))
}
