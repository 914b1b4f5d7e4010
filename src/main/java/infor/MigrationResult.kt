package infor

/**
 * The outcome of the start-up data migration: [dataWiped] when the app's data had to be cleared
 * (the splash then tells the user).
 */
class MigrationResult @JvmOverloads constructor(@JvmField val dataWiped: Boolean = false)
