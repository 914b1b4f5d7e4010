package infor

/**
 * The outcome of the start-up data migration: [didClearData] when the app's data had to be cleared
 * (the splash then tells the user, reading [dataWiped]), [didMigrate] when migration steps ran.
 */
class MigrationResult @JvmOverloads constructor(
    @JvmField val didClearData: Boolean = false,
    @JvmField val didMigrate: Boolean = false
) {
    /** Same as [didClearData] (the name SplashObserver reads). */
    @JvmField
    val dataWiped: Boolean = didClearData
}
