package infor

/** Which app features the managed configuration state turns on. */
object FeatureFlags {
    /** The user profile can be edited while the managed configuration's enabled state is on. */
    @JvmStatic
    fun isUserProfileEnabled(enabled: Boolean?): Boolean = enabled == true
}
