/*
 * Drives the splash screen. Dependencies are injected before super.onCreate, then two lazily built
 * view models are observed: one for startup progress and one for the security check. When
 * securityStatus turns true, the legacy path (root activity, or no session status) observes
 * sessionViewModel.state and starts a security scan, while the other path shows the PIN lock if
 * needed. The same legacy test chooses both the init action handed to the base class and which
 * splash drawable is shown. Init results arrive through onResult into
 * startupViewModel.appInitResult, and an activity result with request code 8, the number also
 * passed to PinLockController, re-runs the scan.
 */
package com.branerix.dashboards.splash_screen

import android.app.Application
import android.content.Intent
import android.content.RestrictionsManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState
import infor.AnimatedIcon
import infor.MigrationResultHolder
import infor.AppUtils
import infor.ClientSettings
import infor.PinLockController
import infor.RestrictionsParser
import infor.ScanResult
import infor.ScanResultObserver
import infor.SessionManager
import infor.SplashObserver
import infor.SplashActivity2
import infor.SplashInitializer
import infor.SplashViewModel
import infor.StateViewModel
import infor.SyncLocks
import infor.ViewModelFactory
import javax.inject.Inject
import kotlin.coroutines.Continuation

class SplashActivity : SplashActivity2<MigrationResultHolder>() {

    /**
     * Built on first access; ViewModelProvider keeps the same SplashViewModel for this activity
     * across configuration changes.
     */
    private val startupViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(SplashViewModelFactory(this)))[SplashViewModel::class.java]
    }

    private val sessionViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(MdmViewModelFactory(this)))[StateViewModel::class.java]
    }

    /**
     * Assigned in onCreate and read in onSecurityStateChanged, so reaching that method before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var securityView: PinLockController

    @Inject
    lateinit var restrictionManager: RestrictionsManager

    @Inject
    lateinit var mdmParseBundleUseCase: RestrictionsParser

    override fun onReset() {
        startupViewModel.resetSignal.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are already set when the
        // base class's creation code runs.
        val component = (application as ApplicationState).appModule
        component.inject(this)
        super.onCreate(savedInstanceState)
        SyncLocks.unlock()
        AppUtils.densityScale

        startupViewModel.initStatus.observe(this, SplashObserver(this, 1))
        startupViewModel.securityStatus.observe(this, Observer {
            onSecurityStateChanged(it)
        })

        securityView = PinLockController(sessionViewModel,
            this, this, 8)
        // After recreation, the observer redelivers the last securityStatus value, so the security
        // step is re-applied here only when no observer is registered.
        if (savedInstanceState != null && !startupViewModel.securityStatus.hasObservers()) {
            onSecurityStateChanged(startupViewModel.securityStatus.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun appInitAction(): Function2<Application, Continuation<in MigrationResultHolder>, Any?>? {
        // Legacy devices get SplashInitializer::init as the init function; all other devices get
        // null.
        return if (isLegacyDevice()) SplashInitializer::init else null
    }

    override fun onResult(result: MigrationResultHolder?) {
        val sy = startupViewModel
        // checkNotNull throws IllegalStateException with this message on a null result, so null
        // never reaches appInitResult.
        checkNotNull(result) { "AppInitResult mustn't be null." }
        sy.appInitResult.value = result
    }

    override fun getSplashConfig(): AnimatedIcon {
        // The two drawables exclude each other: legacy devices get the frame animation and a null
        // icon, others get animation_splash_30 and a null animation.
        val isLegacy = isLegacyDevice()

        val splashAnim = if (isLegacy) {
            AppUtils.getDrawableRes(
                R.drawable.animation_splash) as AnimationDrawable?
        } else {
            null
        }

        val splashVector = if (isLegacy) {
            null
        } else {
            AppUtils.getDrawableRes(R.drawable.animation_splash_30)
        }

        val config = AnimatedIcon()
        config.animation = splashAnim
        config.icon = splashVector
        val splashIcon = AppUtils.getDrawableRes(R.drawable.appname)
        val state = application as ApplicationState
        config.visible = state.contextProvider.isSecureDisplayEnabled()
        // When the appname drawable cannot be loaded, holder keeps its default value.
        if (splashIcon != null) {
            config.holder = ClientSettings(splashIcon)
        }
        return config
    }

    /**
     * Null and false leave the screen unchanged; only true starts a security step.
     */
    fun onSecurityStateChanged(state: Boolean?) {
        if (state == true) {
            if (isLegacyDevice()) {
                sessionViewModel.state.observe(this,
                    initStateObserver)
                sessionViewModel.scanSecurity()
            } else {
                securityView.showPinIfLocked()
                SyncLocks.unlock()
            }
        }
    }

    /**
     * Either condition alone is enough: being the root activity, or the session manager reporting
     * no status.
     */
    fun isLegacyDevice(): Boolean {
        return ApplicationState.isRootActivity(this) ||
                SessionManager.getInstance().hasNoStatus()
    }

    companion object {
        const val REQUEST_NONE = 0
    }

    private val initStateObserver: Observer<ScanResult> = ScanResultObserver

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result for request code 8 re-runs the scan, whatever resultCode is.
            8 -> sessionViewModel.scanSecurity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
