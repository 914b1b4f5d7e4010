package infor

/** Outcome of the backwards-compatibility check: whether the collections must be saved. */
data class CompatibilityResult(@JvmField val shouldSave: Boolean)
