package infor

/**
 * Google Play services as the device security check found them: [locked] when they are usable,
 * [required] when they are usable or the user can repair them, and the availability [errorCode]
 * (0 when usable).
 */
class SecurityStatus(@JvmField val locked: Boolean, @JvmField val required: Boolean, @JvmField val errorCode: Int)
