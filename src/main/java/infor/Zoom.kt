package infor

/**
 * Zoom support: [FixedZoom] when zoom is not supported, [VariableZoom] when it is.
 * [VariableZoom] carries the maximum zoom level and the zoom ratios.
 */
internal sealed class Zoom {
    /**
     * Variable zoom type.
     *
     * @property maxZoom maximum zoom level.
     * @property zoomRatios supported zoom ratios.
     */
    internal data class VariableZoom(
        internal val maxZoom: Int,
        internal val zoomRatios: List<Int>?
    ) : Zoom() {
        /**
         * Prefixes the parent name, e.g. Zoom.VariableZoom(maxZoom=4, zoomRatios=null).
         */
        override fun toString(): String = "Zoom.VariableZoom(maxZoom=$maxZoom, zoomRatios=$zoomRatios)"
    }

    /**
     * Fixed zoom type. It means that zoom is not supported.
     */
    internal object FixedZoom : Zoom() {
        /**
         * Gives a fixed name instead of the default identity-based string.
         */
        override fun toString(): String = "Zoom.FixedZoom"
    }
}
