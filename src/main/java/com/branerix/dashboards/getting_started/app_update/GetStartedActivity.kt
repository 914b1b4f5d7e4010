package com.branerix.dashboards.getting_started.app_update

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModelProvider
import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState
import infor.AnalyticsConsentFragment
import infor.AnalyticsEvent
import infor.AppComponentImpl
import infor.BaseOnboardingActivity
import infor.ClientSettings
import infor.ConnectionCallbacks
import infor.DataProtectionStep
import infor.DiagnosticsConsentFragment
import infor.DismissClickListener
import infor.GetStartedAppInfo
import infor.GetStartedFragment
import infor.LaunchRouter
import infor.MdmEventView
import infor.ApplicationCollection
import infor.SecurityContentFactory
import infor.SecurityStateViewModel
import infor.ServerSettingsQrFragment
import infor.ServerSettingsQrStep
import infor.ActivityTracker
import infor.AlertDialogBuilder
import infor.WhatsNewStep
import java.util.Objects

class GetStartedActivity : BaseOnboardingActivity(), MdmEventView {
  lateinit var mdmProcessor: ActivityTracker

  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Built on first access and reused afterwards. viewModelFactory must already be assigned by
   * then.
   */
  val viewModel: SecurityStateViewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[SecurityStateViewModel::class.java]
  }

  override fun isConnected(): Boolean {
    return viewModel.mdmActive
  }

  override fun closeActivity() {
    Objects.requireNonNull(viewModel)
    // Reset the stored versions so the onboarding screens are shown again
    ApplicationCollection.ensureInitialized()
    ApplicationCollection.putInt("whatsNewVersionShown", 0)
    ApplicationCollection.putInt("getStartedVersionShown", 0)
    LaunchRouter.routeLaunchIntent(this)
    finish()
  }

  override fun getClientSettings(): ClientSettings {
    // The second word of the product name is shown in bold
    val title = SpannableStringBuilder("Vexor Suite")
    // "Vexor Suite" is 11 characters, so offsets 6 to 11 cover exactly "Suite". If the text
    // changes, these offsets must change with it, or setSpan throws when the end passes the
    // length.
    title.setSpan(StyleSpan(Typeface.BOLD), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return ClientSettings(
      title,
      null,
    )
  }

  /**
   * showSecurityHint is read only once, on first access. A later change to it does not add or
   * remove the data protection step.
   */
  private val contentFactory: SecurityContentFactory? by lazy {
    if (viewModel.showSecurityHint) {
      SecurityContentFactory()
    } else {
      null
    }
  }

  override fun createStateStore(): ConnectionCallbacks {
    val applicationState = application as ApplicationState
    val configuredContext = applicationState.contextProvider.configured
    return ConnectionCallbacks(configuredContext)
  }

  override fun createDataProtectionStep(): DataProtectionStep? {
    return contentFactory
  }

  /**
   * Both lateinit fields are set before super.onCreate runs. Anything reached from there that
   * touches viewModel would otherwise fail, since the lazy getter reads viewModelFactory.
   */
  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    (application as ApplicationState).analyticsTracker.track(AnalyticsEvent.GETTING_STARTED)
    ((application as ApplicationState).prepareAppComponent(this, this) as AppComponentImpl).let {
      mdmProcessor = it.mdmProcessorProvider.get()
      viewModelFactory = it.viewModelFactory.get()
    }
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    ApplicationState.watch(this)
  }

  override fun onStart() {
    // The tracker is started before super.onStart and stopped before super.onStop, so every start
    // has a matching stop.
    mdmProcessor.start()
    super.onStart()
  }

  override fun onStop() {
    mdmProcessor.stop()
    super.onStop()
  }


  override fun createWhatsNewStep(index: Int): WhatsNewStep? {
    Objects.requireNonNull(viewModel)
    return null
  }

  override fun createIntroductionStep(): GetStartedFragment? {
    return if (viewModel.sessionActive) GetStartedAppInfo() else null
  }

  override fun createServerStep(): ServerSettingsQrFragment? {
    return if (viewModel.showServerStep) ServerSettingsQrStep() else null
  }

  override fun createDiagnosticsStep(): AnalyticsConsentFragment? {
    return if (viewModel.showDiagnosticsStep) DiagnosticsConsentFragment() else null
  }

  override fun showError(message: String) {
    AlertDialogBuilder.createWithContext(this).apply {
      setMessage(message)
      setTitle(R.string.general_error)
      // Back and outside taps cannot close the dialog, so it is closed only with the OK button.
      setCancelable(false)
      setNeutralButton(R.string.general_ok, DismissClickListener.instance)
      show()
    }
  }

  override fun showProgress() {}

  override fun hideProgress() {}
}
