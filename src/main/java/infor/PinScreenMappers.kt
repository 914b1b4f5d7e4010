package infor

import androidx.arch.core.util.Function

object PinScreenMappers {
    /** The PIN dots show while the custom (free length) PIN entry is off. */
    @JvmField
    val CUSTOM_PIN_MODE = Function<Boolean, Boolean> { customMode -> customMode != true }
}
