/*
 * Animates the fill, border and tint colours of a circular image view: on each frame, every
 * non-null target colour is blended from its start colour by the animator's fraction through the
 * ArgbEvaluator, while a null target leaves that property untouched. At fraction 0 the view gets
 * the start colour, at fraction 1 the target.
 */
package infor

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator

import com.branerix.android.commonui.core.uicomponents.CUIImageViewInCircle

class ColorAnimatorUpdateListener(
    @JvmField val fillColor: Int?,
    @JvmField val view: CUIImageViewInCircle,
    @JvmField val argbEvaluator: ArgbEvaluator,
    @JvmField val fillStartColor: Int,
    @JvmField val borderColor: Int?,
    @JvmField val borderStartColor: Int,
    @JvmField val tintColor: Int?,
    @JvmField val tintStartColor: Int
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (fillColor) {
            null -> null
            else -> argbEvaluator.evaluate(
                animation.animatedFraction, fillStartColor, fillColor
            ) as Int
        } ?.let { view.fillColor = it }

        when (borderColor) {
            null -> null
            else -> argbEvaluator.evaluate(
                animation.animatedFraction, borderStartColor, borderColor
            ) as Int
        } ?.let { view.borderColor = it }

        when (tintColor) {
            null -> null
            else -> argbEvaluator.evaluate(
                animation.animatedFraction, tintStartColor, tintColor
            ) as Int
        } ?.let { view.tintColor = it }
    }
}
