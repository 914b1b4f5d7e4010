package infor

import android.content.Context
import android.content.res.Resources
import android.view.Display
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat

/** The display the context's window manager shows on (used for real screen sizes and metrics). */
@Suppress("DEPRECATION")
fun getDefaultDisplay2(context: Context): Display =
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

/** The color of colorRes in theme (null: no theme). */
fun getColorCompat(resources: Resources, colorRes: Int, theme: Resources.Theme?): Int =
    ResourcesCompat.getColor(resources, colorRes, theme)

/** Throws IllegalArgumentException when a value that must be set is null. */
fun requireValue(value: Any?) {
    requireNotNull(value) { "Required value was null." }
}
