package infor

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Makes a custom instance of [Snackbar] with given text.
 */
fun Fragment.makeSnackbar(res: Int, duration: Int): Snackbar {
    val snackAnchor = this.getSnackbarAnchor()
    return Snackbar.make(snackAnchor, snackAnchor.resources.getText(res), duration)
}

/**
 * Returns the anchor view we should use for snackbars in the given fragment.
 */
fun Fragment.getSnackbarAnchor(): View {
    var snackbarAnchor: View = requireView()
    if (snackbarAnchor is ViewGroup) {
        // Falls back to the fragment's root when it holds no CoordinatorLayout. Snackbar.make
        // searches up from the anchor, so a CoordinatorLayout anchor gives it swipe-to-dismiss.
        snackbarAnchor = findCoordinatorLayout(snackbarAnchor) ?: snackbarAnchor
    }
    return snackbarAnchor
}

/**
 * Does a depth-first search of the 'tree' of view objects in `viewGroup` to search for the first
 * [CoordinatorLayout] it can find. If none is found it returns null.
 */
 fun findCoordinatorLayout(viewGroup: ViewGroup): CoordinatorLayout? {

    if (viewGroup is CoordinatorLayout) {
        return viewGroup
    }

    // Children are searched in index order and each subtree is fully explored before the next
    // child, so the first match in that order wins.
    for (i in 0 until viewGroup.childCount) {

        val child = viewGroup.getChildAt(i)

        if (child is ViewGroup) {

            val coordinatorLayout = findCoordinatorLayout(child)
            if (coordinatorLayout != null) {
                return coordinatorLayout
            }
        }
    }
    return null
}

/**
 * Return property or throw.
 */
fun <T: Any> T?.requireValue(): T {
        // A null receiver throws IllegalArgumentException with this message.
        return requireNotNull(this) { "Required value was null" }
}

/**
 * Sets layout in display cut out mode for never flag.
 */
@TargetApi(28)
fun Activity.enableCutoutMode() {

    // layoutInDisplayCutoutMode exists only from API 28; @TargetApi silences lint but does not
    // guard the call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val windowAttribute = window.attributes
        windowAttribute.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
    }
}

/**
 * Make a custom instance of [Snackbar] with given text.
 */
fun Fragment.makeSnackbarText(text: String, duration: Int)  : Snackbar {

    val snackbarAnchor = this.getSnackbarAnchor()
    return Snackbar.make(snackbarAnchor, text, duration)
}

/**
 * Retrieves a color resource.
 *
 * @param resources: the [Resources] object the color resides in
 * @param id: the resource id of the color resource
 * @param theme: the Resources.Theme object used for styling
 */
fun getColorCompat(resources: Resources, @ColorRes id: Int, theme: Resources.Theme?) = resources.getColor(id, theme)


/**
 * Return the [Display] object for the given [Context] in an API independent manner.
 */
@Suppress("DEPRECATION")
fun Context.getDefaultDisplay(): Display {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From API 30 the context's own display is used. This throws if the context is not
        // associated with a display.
        display!!
    } else {
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }
}

/**
 * Set the layout for immersive mode.
 */
fun Activity.setImmersiveMode() {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30+ nothing is applied while the window has no insets controller.
        window.insetsController?.let {
            it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.navigationBarColor = getColor(R.color.internal_black_semitransparent_light)
            it.hide(WindowInsets.Type.systemBars())
        }
    }else {
        // Before API 30 the deprecated flags are used. IMMERSIVE without STICKY leaves the bars
        // shown after a swipe until they are hidden again.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
