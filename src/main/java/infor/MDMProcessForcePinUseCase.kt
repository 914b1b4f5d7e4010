package infor

class MDMProcessForcePinUseCase(private val mdmState: MdmState, private val securityController: StateHolder2) {
    /**
     * Returns whether or not the force pin state has changed
     */
    suspend operator fun invoke(forcePinEnabled: Boolean, startPinSetup: suspend () -> Unit): Boolean {
        val hasChanged = forcePinEnabled != mdmState.isVisible()
        if (hasChanged) {
            mdmState.store.setForcePasscode(forcePinEnabled)
            //reset regardless if forcePinEnabled is true or not
            mdmState.addFlag(0)
        }
        // A forced PIN that is not set yet starts the PIN setup.
        if (forcePinEnabled && !securityController.isReady()) {
            startPinSetup()
        }
        return hasChanged
    }
}
