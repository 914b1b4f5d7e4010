package infor

/**
 * Makes the tooltip views described by [Tooltip] configurations.
 */
interface TooltipController {
    fun create(tooltip: Tooltip): TooltipView
}
