package infor

import android.content.Context
import android.view.WindowManager

open class Navigator2 {
    /**
     * Holds a Display or a Provider2, depending on which constructor ran.
     */
    var target: Any

    @Suppress("DEPRECATION")
    constructor(context: Context) {
        target =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    constructor(securityController: Provider2) {
        target = securityController
    }

}
