/*
 * Hosts the onboarding flow and picks its steps from flags on the SecurityStateViewModel: each
 * create step method returns a step only when its flag is set, and returns null otherwise.
 * onCreate pulls the MDM processor and view-model factory from the activity component before the
 * base setup runs. The MDM processor is subscribed while the activity is started. closeActivity
 * writes two stored values, routes the launch intent and finishes.
 */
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
import infor.GetStartedAppInfo
import infor.GetStartedFragment
import infor.LaunchRouter
import infor.AppRepository
import infor.MobileDeviceManagementProcessor
import infor.ApplicationCollection
import infor.SecurityContentFactory
import infor.SecurityStateViewModel
import infor.ServerSettingsQrFragment
import infor.ServerSettingsQrStep
import infor.BrandingConfig
import infor.PinScreenFragment
import com.branerix.dashboards.security.PinResultListener
import androidx.appcompat.app.AlertDialog
import java.util.Objects

class GetStartedActivity : BaseOnboardingActivity(), AppRepository, PinResultListener {
  lateinit var mdmProcessor: MobileDeviceManagementProcessor

  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Built on first access with viewModelFactory, so reading it before onCreate assigns the factory
   * throws for the uninitialized lateinit.
   */
  val onboardingViewModel: SecurityStateViewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[SecurityStateViewModel::class.java]
  }

  /**
   * Connection state here is just the view model's mdmActive flag.
   */
  override fun isConnected(): Boolean {
    return onboardingViewModel.mdmActive
  }

  override fun closeActivity() {
    // Reading the property forces the lazy view model to be created; requireNonNull itself cannot
    // fail for this non-null type.
    Objects.requireNonNull(onboardingViewModel)
    // Store the versions shown (0), so the launch routing no longer opens the onboarding
    ApplicationCollection.INSTANCE.load(false)
    ApplicationCollection.INSTANCE.putInt("whatsNewVersionShown", 0)
    ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0)
    // The stored values are written before routing, so the router sees them, and finish() comes
    // last.
    LaunchRouter.routeLaunchIntent(this)
    finish()
  }

  override fun getClientSettings(): ClientSettings {
    // The second word of the product name is shown in bold
    val title = SpannableStringBuilder("Vexor Suite")
    // Offsets 6 (inclusive) to 11 (exclusive) cover "Suite", the five characters after the space
    // at index 5, so changing the text means changing these numbers.
    title.setSpan(StyleSpan(Typeface.BOLD), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return ClientSettings(
      title,
      null,
    )
  }

  /**
   * showSecurityHint is read once, at first access; when it is false, there is no data-protection
   * step and PIN results are ignored.
   */
  private val contentFactory: SecurityContentFactory? by lazy {
    if (onboardingViewModel.showSecurityHint) {
      SecurityContentFactory((application as ApplicationState).appModule.pinStateHolder)
    } else {
      null
    }
  }

  override fun createStateStore(): ConnectionCallbacks {
    val applicationState = application as ApplicationState
    // The secure display setting is read once, when the store is created.
    return ConnectionCallbacks(applicationState.contextProvider.isSecureDisplayEnabled())
  }

  override fun createDataProtectionStep(): DataProtectionStep? {
    return contentFactory
  }

  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    (application as ApplicationState).analyticsTracker.track(AnalyticsEvent.GETTING_STARTED)
    ((application as ApplicationState).buildActivityComponent(this, this) as AppComponentImpl).let {
      // Both lateinit fields are assigned before super.onCreate, so any use of them during the
      // base setup finds them set.
      mdmProcessor = it.mdmProcessorProvider.get()
      viewModelFactory = it.viewModelFactoryProvider.get()
    }
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    ApplicationState.watch(this)
  }

  override fun onStart() {
    // subscribe here pairs with unsubscribe in onStop, so the processor listens only while the
    // activity is started.
    mdmProcessor.subscribe()
    super.onStart()
  }

  override fun onStop() {
    mdmProcessor.unsubscribe()
    super.onStop()
  }


  /**
   * Always returns null, whatever the index; it only forces the view model into existence.
   */
  override fun createWhatsNewStep(index: Int): BrandingConfig? {
    Objects.requireNonNull(onboardingViewModel)
    return null
  }

  override fun createIntroductionStep(): GetStartedFragment? {
    return if (onboardingViewModel.sessionActive) GetStartedAppInfo() else null
  }

  override fun createServerStep(): ServerSettingsQrFragment? {
    // The server step is offered when no MDM configuration brings the servers.
    return if (onboardingViewModel.showMdmHint) ServerSettingsQrStep() else null
  }

  override fun createDiagnosticsStep(): AnalyticsConsentFragment? {
    // Consent is asked on first launch unless MDM decides it.
    return if (onboardingViewModel.canSkip) DiagnosticsConsentFragment() else null
  }

  override fun showError(message: String) {
    AlertDialog.Builder(this).apply {
      setMessage(message)
      setTitle(R.string.general_error)
      // The dialog can only be closed with the OK button, whose null listener just dismisses it.
      setCancelable(false)
      setNeutralButton(R.string.general_ok, null)
      show()
    }
  }

  /** The data-protection step's PIN screen reports here (its host activity). */
  override fun onPinResult(pinScreenFragment: PinScreenFragment?, pinResult: PinResultListener.PinResult?) {
    if (pinResult == PinResultListener.PinResult.NEW_PIN_SET) {
      // The safe call matters because contentFactory is null when showSecurityHint was false;
      // other PIN results are ignored.
      contentFactory?.onPinSet()
    }
  }

  /**
   * Progress display is a no-op in this activity, and so is hideProgress.
   */
  override fun showProgress() {}

  override fun hideProgress() {}
}
