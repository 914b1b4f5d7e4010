package infor

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Tooltips as a small text bubble in the tooltip's container, centred on its anchor point (SOUTH:
 * below it), kept inside the container; the colour tells the style apart (errors red, warnings
 * amber, others dark).
 */
class DefaultTooltipController : TooltipController {
    override fun create(tooltip: Tooltip): TooltipView {
        val container = tooltip.container
        val view = TextView(container.context).apply {
            text = tooltip.text
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(24, 16, 24, 16)
            setBackgroundColor(
                when (tooltip.style) {
                    Tooltip.Style.ERROR -> Color.rgb(198, 40, 40)
                    Tooltip.Style.WARNING -> Color.rgb(255, 143, 0)
                    else -> Color.rgb(55, 71, 79)
                }
            )
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tooltip.anchor?.let { a -> addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                v.translationX = (a.x - v.width / 2f).coerceAtMost(container.width - v.width.toFloat()).coerceAtLeast(0f)
                v.translationY = if (tooltip.position == Tooltip.Placement.SOUTH) a.y.toFloat() else a.y - v.height / 2f
            } }
        }
        return DelayedViewAttacher(view, tooltip)
    }
}
