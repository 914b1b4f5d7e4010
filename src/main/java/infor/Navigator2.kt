package infor

import android.content.Context
import android.view.WindowManager
import javax.inject.Provider

open class Navigator2 {
    /**
     * Holds a Display or a Provider, depending on which constructor ran.
     */
    var target: Any

    @Suppress("DEPRECATION")
    constructor(context: Context) {
        target =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    constructor(securityController: Provider<*>) {
        target = securityController
    }

}
