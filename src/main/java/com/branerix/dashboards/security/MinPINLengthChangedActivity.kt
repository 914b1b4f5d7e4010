/*
 * Shows a PIN screen in which the user must set a new PIN, with the minimum length taken from the
 * device-management state. onCreate injects the fields. getContentFragment builds the PIN
 * arguments, checks that they are consistent, hands them with a new fragment to the PIN screen
 * builder, and returns that same fragment.
 */
package com.branerix.dashboards.security

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState

import infor.DefaultModelProvider
import infor.MdmState
import infor.GetStartedActivity2
import infor.GlobalSharedPreferences
import infor.PinScreenArgs
import infor.PinScreenFragment
import infor.SecurityState

import javax.inject.Inject

class MinPINLengthChangedActivity : GetStartedActivity2() {

    @Inject
    lateinit var mdmState: MdmState

    @Inject
    lateinit var globalSharedPreferences: GlobalSharedPreferences

    override fun getContentFragment(): Fragment {
        val fragment = DefaultModelProvider()
        val args = PinScreenArgs(null)
        val pinState = SecurityState(null)
        with(pinState) {
            this.visible = false
            // Only values of 4 or more replace the minimum. A value of 6 sets 6, while 3 or null
            // leave whatever SecurityState starts with.
            val pinLength = mdmState.version
            if (pinLength != null && pinLength >= 4) {
                this.minPinLength = pinLength
            }
        }

        args.pinState = pinState
        args.screenMode = PinScreenArgs.PinScreenMode.SETTING_NEW
        args.secureDisplay = globalSharedPreferences.isSecureDisplayEnabled()
        args.showCancelButton = false
        args.requirePin = true
        args.iconResId = R.mipmap.ic_launcher

        // Consistency checks on the arguments before they are attached to the fragment.
        val state = args.pinState ?: throw IllegalStateException("CUIPINState must be set.")
        // The PIN is marked not visible, so verification and removal modes are refused. This
        // screen uses SETTING_NEW and no cancel button, so as configured none of these checks
        // fire.
        if (!state.visible) {
            val mode = args.screenMode
            if (mode == PinScreenArgs.PinScreenMode.VERIFICATION) {
                throw IllegalStateException("CUIPINState.isPINEnabled() must return true when verifying the PIN.")
            }
            if (mode == PinScreenArgs.PinScreenMode.REMOVING_PIN) {
                throw IllegalStateException("CUIPINState.isPINEnabled() must return true when removing the PIN.")
            }
        }
        if (args.showCancelButton && !args.cancellable) {
            throw IllegalStateException("Cancellable must be true if show cancel button is enabled.")
        }

        PinScreenFragment.Builder.newInstance(fragment, args)
        return fragment
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ApplicationState).appModule.inject(this)
        super.onCreate(savedInstanceState)
    }

}
