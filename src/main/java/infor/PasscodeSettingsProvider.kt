/*
 * Supplies a pin settings fragment with its pin controller, the app's security state and itself as
 * pin manager, and saves each changed passcode configuration to ApplicationCollection.
 */
package infor

import com.branerix.dashboards.application_state.ApplicationState

class PasscodeSettingsProvider : PinSettingsBaseFragment(), Callback4 {

        override fun createPinController(): PinScreenFragment? {
            return DefaultModelProvider()
        }

        override fun createSecurityState(): SecurityState? {
            return (requireActivity().application as ApplicationState).appComponent.stateHolder().state
        }

        /**
         * Writes all three keys on every change: the delay from the level and the two flags from
         * enabled and compressed.
         */
        override fun onPairChanged(newConfiguration: ScanOptions, previous: ScanOptions?) {
            ApplicationCollection.INSTANCE.putInt("passcodeDelay", newConfiguration.level.delay)
            ApplicationCollection.INSTANCE.putBoolean("useFingerprint", newConfiguration.enabled)
            ApplicationCollection.INSTANCE.putBoolean("passcodeWipeout", newConfiguration.compressed)
        }

        override fun createPinManager(): Callback4? {
            return this
        }
}
