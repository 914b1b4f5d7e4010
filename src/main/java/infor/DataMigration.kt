package infor

/**
 * One step of the global preferences' data migrations (GlobalSharedPreferences, "Data version").
 */
interface DataMigration {
    fun migrate()
}
