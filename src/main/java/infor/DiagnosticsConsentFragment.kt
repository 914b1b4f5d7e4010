package infor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.branerix.dashboards.application_state.ApplicationState

/** The onboarding's diagnostics (analytics) consent step: the choice turns analytics on or off. */
class DiagnosticsConsentFragment : AnalyticsConsentFragment() {
    override fun getBackgroundDrawable(): Drawable = ColorDrawable(Color.TRANSPARENT)

    override fun setConsentChecked(checked: Boolean) {
        (requireActivity().application as ApplicationState).setAnalyticsEnabled(checked)
    }
}
