package infor

import com.branerix.dashboards.application_state.ApplicationState

class PasscodeSettingsProvider : PinSettingsBaseFragment(), PinManager {

        override fun createPinController(): PinController? {
            return DefaultModelProvider()
        }

        override fun createSecurityState(): SecurityState? {
            return (requireActivity().application as ApplicationState).appModule.passcodeComponent().securityState()
        }

        /**
         * Stores the new configuration under fixed preference keys. The previous one is ignored.
         */
        override fun onPairChanged(newConfiguration: PinConfiguration, previous: PinConfiguration?) {
            ApplicationCollection.putInt("passcodeDelay", newConfiguration.level.value)
            ApplicationCollection.putBoolean("useFingerprint", newConfiguration.enabled)
            ApplicationCollection.putBoolean("passcodeWipeout", newConfiguration.compressed)
        }

        override fun createPinManager(): PinManager? {
            // The fragment is its own PinManager.
            return this
        }
}
