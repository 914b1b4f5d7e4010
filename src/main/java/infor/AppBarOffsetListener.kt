package infor

import com.google.android.material.appbar.AppBarLayout

/** Keeps the user details fragment's record of how far its header has scrolled away. */
class AppBarOffsetListener(private val fragment: BaseUserDetailsFragment2) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.scrollPosition = -verticalOffset
    }
}
