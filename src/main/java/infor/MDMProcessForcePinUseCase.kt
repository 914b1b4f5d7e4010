package infor

class MDMProcessForcePinUseCase(private val mdmState: MdmState, private val securityController: SecurityController) {
    /**
     * Returns whether or not the force pin state has changed
     */
    suspend operator fun invoke(forcePinEnabled: Boolean, startPinSetup: suspend () -> Unit): Boolean {
        // The change is judged against isVisible(), not the stored flag, so it can differ from the
        // store update below.
        val hasChanged = forcePinEnabled != mdmState.isVisible()
        if (forcePinEnabled != mdmState.store.isEnabled()) {
            mdmState.store.setEnabled(forcePinEnabled)
            //reset regardless if forcePinEnabled is true or not
            mdmState.addFlag(0)
        }
        if (forcePinEnabled && !securityController.isReady()) {
            startPinSetup()
        }
        return hasChanged
    }
}
