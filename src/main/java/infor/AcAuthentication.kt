package infor

/**
 * Authentication codes stored with a server's custom values that mark cloud (OAuth) servers; the
 * codes below 3 are the sign-in kinds of [AuthenticationType].
 */
object AcAuthentication {
    /** Cloud server signing in with OAuth (AuthenticationType.OAuth). */
    const val CUSTOM_OAUTH_INFOR = 3

    /** Cloud server signing in with OAuth through an ADFS identity provider. */
    const val CUSTOM_OAUTH_ADFS = 4
}
