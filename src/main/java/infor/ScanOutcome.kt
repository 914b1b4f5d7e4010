package infor

/** Result of installing the security provider: whether it [succeeded], and Play services' [status]. */
class ScanOutcome(@JvmField val succeeded: Boolean, @JvmField val status: SecurityStatus)
