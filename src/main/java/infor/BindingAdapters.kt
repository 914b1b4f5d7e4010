package infor

import android.view.View

/** Binding adapter: gone = true hides the view without keeping its space. */
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}
