package infor

/**
 * Developer options (debug menu, debug dialogs). They are off in this build.
 */
object DeveloperSettings {
    @JvmField
    val value: Boolean = false
}
