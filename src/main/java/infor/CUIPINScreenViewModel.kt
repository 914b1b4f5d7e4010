/*
 * Backs a PIN screen: it keeps the digits being typed, checks them when verifying, removing a PIN
 * or confirming an old PIN, and runs a two-entry flow for setting a new PIN. The current step
 * lives in pinScreenModeInternal, and mediator live data recompute the screen state from that step
 * and from the custom-PIN flag. SavedStateHandle keeps the custom-PIN flag and the failed-attempt
 * count. Results go out as ScreenAction events on pinEventsInternal, and verifyPin sends outcomes
 * through runAfterDelay, except for a verified old PIN. pinScreenClient, and settings when it is
 * not restored, must be set before anything reads them.
 */
package infor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Arrays

class PinScreenViewModel(@JvmField val savedState: SavedStateHandle) : ViewModel() {
    /**
     * Must be assigned before getRemainingAttempts is called, or reading this property throws.
     */
    lateinit var pinScreenClient: ViewCallbacks
    /**
     * Restored in init from the "pin settings" saved-state entry when that entry exists; otherwise
     * it must be assigned before handleUnsuccessfulAttempt reads it.
     */
    lateinit var settings: PinScreenArgs

    /**
     * Kept in a field so that onCleared can remove the same observer instance that init registers
     * with observeForever.
     */
    private val screenModeObserver: Observer<Any?>

    @JvmField val pinValidInternal: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }
    @JvmField val errorMessage: LiveData<Boolean> = pinValidInternal

    private val pinLengthValidInternal: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }
    @JvmField val cancelRequest: LiveData<Boolean> = pinLengthValidInternal

    /**
     * Starts at 0 and has two sources, the step and the custom-PIN flag, so a change in either can
     * recompute it.
     */
    private val remainingAttemptsInternal: MediatorLiveData<Int> = MediatorLiveData<Int>().apply { value = 0 }
    @JvmField val lockState: LiveData<Int> = remainingAttemptsInternal

    // Reuses the saved-state live data for the key, or creates and caches it from the saved value or false
    @Suppress("UNCHECKED_CAST")
    private val customPinModeInternal: MutableLiveData<Boolean> = savedState.getLiveData("custom pin mode", false)
    @JvmField val customPinModeState : LiveData<Boolean> = customPinModeInternal
    @JvmField val pinStep : LiveData<Boolean> = Transformations.map(customPinModeState, PinScreenMappers.CUSTOM_PIN_MODE)
    @JvmField val pinResult : LiveData<Boolean> = customPinModeState

    @JvmField val pinScreenModeInternal = LiveCookie<PinStep>()
    /**
     * Maps each step to an Int through a TaggedFunction bound to this view model; the cast gives
     * Transformations.map the function type it takes.
     */
    @JvmField val fingerprintState : LiveData<Int> = Transformations.map(pinScreenModeInternal, TaggedFunction(this) as androidx.arch.core.util.Function<PinStep, Int>)

    @JvmField val pinEventsInternal : LiveCookie<ScreenAction> = LiveCookie()
    @JvmField val inputMode : LiveData<ScreenAction> = pinEventsInternal
    /**
     * Restored from saved state, with 4 as the fallback; nothing here writes it back.
     */
    @JvmField var minPinLength = savedState.get<Int>("min pin length") ?: 4

    /**
     * Change this only through setUnsuccessfulAttempts so that the saved-state copy stays in step
     * with the field.
     */
    @JvmField var unsuccessfulAttempts = savedState.get<Int>("number of unsuccessful attempts") ?: 0

    @JvmField val currentPinHolder = PinHolder()
    /**
     * Holds the first entry while a new PIN is being set, so that REPEAT_PREVIOUS can compare the
     * second entry against it.
     */
    @JvmField val firstPinHolder = PinHolder()
    @JvmField var pinLocked = false
    @JvmField var initialized = false

    /**
     * verifyPin sets this, and handleUnsuccessfulAttempt or a confirmed removal clears it.
     */
    @JvmField var verificationPending = false
    @JvmField var weakCallback: WeakReference<out () -> Boolean>? = null

    init {
        screenModeObserver = PinModeConsumer(this,0)
        savedState.get<PinScreenArgs>("pin settings")?.let {
            settings = it
        }
        remainingAttemptsInternal.addSource(pinScreenModeInternal, PinModeConsumer(this,1))
        remainingAttemptsInternal.addSource(pinResult, PinModeConsumer(this,2))
        pinLengthValidInternal.addSource(pinResult, PinModeConsumer(this,3))
        pinValidInternal.addSource(pinScreenModeInternal, PinModeConsumer(this,4))
        // observeForever has no lifecycle owner, so onCleared must remove this observer or it
        // stays registered.
        pinScreenModeInternal.observeForever(screenModeObserver)
    }

    fun updatePinLengthValid() {
        // Example: with custom mode on and minPinLength 4, three digits give false and four digits
        // give true. With custom mode off the result is always false.
        pinLengthValidInternal.setValue(customPinModeInternal.getValue() == true && currentPinHolder.digits.size >= minPinLength)
    }

    fun updateRemainingAttempts() {
        // Example: with custom mode off, SETTING_NEW and minPinLength 4 give 4, while minPinLength
        // 8 gives 0. REPEAT_PREVIOUS after a five-digit first entry gives 5. With custom mode on
        // the result is 0.
        val count = if (customPinModeInternal.getValue() != true) {
            when (pinScreenModeInternal.getValue()) {
                PinStep.SETTING_NEW -> {
                    if (minPinLength <= 6) minPinLength else 0
                }
                PinStep.VERIFICATION, PinStep.REMOVING_PIN, PinStep.VERIFY_OLD -> {
                    getRemainingAttempts()
                }
                PinStep.REPEAT_PREVIOUS -> {
                    firstPinHolder.digits.size
                }
                else -> {
                    0
                }
            }
        } else {
            0
        }
        remainingAttemptsInternal.setValue(count)
    }

    override fun onCleared() {
        resetPinEntry()
        firstPinHolder.clear()
        pinScreenModeInternal.removeObserver(screenModeObserver)
    }

    fun setUnsuccessfulAttempts(attempts: Int){
        // Writes the saved-state entry first, so a restored view model starts from the same count.
        savedState.set("number of unsuccessful attempts",attempts)
        this.unsuccessfulAttempts = attempts
    }

    /**
     * With a limit, the count goes up and PinWrong and then Retry are sent. Reaching the limit
     * locks the screen and closes it. Staying below the limit clears the entry and shows the
     * wrong-PIN message. A count already past the limit sends nothing more. Example: with a limit
     * of 3 and two earlier failures, the count becomes 3 and the screen closes. Without a limit,
     * PinWrong(null) is sent and the entry is reset.
     */
    fun handleUnsuccessfulAttempt(isFromBiometrics: Boolean) {
        val maxPinAttempts = settings.pinState.maxAttempts

        if (maxPinAttempts != null) {
            setUnsuccessfulAttempts(unsuccessfulAttempts + 1)
            val unsuccessfulAttemptsLocal = unsuccessfulAttempts

            pinEventsInternal.setValue(ScreenAction.ActionPinWrong(unsuccessfulAttemptsLocal))
            pinEventsInternal.setValue(ScreenAction.ActionRetry)

            if (unsuccessfulAttempts == maxPinAttempts) {
                pinLocked = true
                pinEventsInternal.setValue(ScreenAction.ActionClose)
            } else if(unsuccessfulAttempts < maxPinAttempts) {
                resetPinEntry()
                pinEventsInternal.setValue(ScreenAction.ActionWrongPinMessageAndAnimation(isFromBiometrics))
            }
        } else {
            pinEventsInternal.setValue(ScreenAction.ActionPinWrong(null))
            resetPinEntry()
            pinEventsInternal.setValue(ScreenAction.ActionWrongPinMessageAndAnimation(isFromBiometrics))
        }
        verificationPending = false
    }

    fun resetPinEntry() {
        currentPinHolder.clear()
        emitResetEvent()
    }

    /**
     * Delegates to the client, so pinScreenClient must already be set.
     */
    fun getRemainingAttempts(): Int = pinScreenClient.getCount()

    fun disableCustomPin(resetEntries: Boolean) {
        if (resetEntries) resetPinEntry()
        customPinModeInternal.setValue(false)
    }

    fun enableCustomPin(resetEntries: Boolean) {
        if(resetEntries) resetPinEntry()
        customPinModeInternal.setValue(true)
    }

    fun emitResetEvent() {
        pinEventsInternal.setValue(ScreenAction.ActionDismiss)
    }

    /**
     * viewModelScope cancels the pending task if the view model is cleared before the delay ends.
     */
    fun runAfterDelay(task: () -> Any?) {
        viewModelScope.launch { PinDelayCoroutine(task) }
    }

    fun verifyPin() {
        verificationPending = true
        // Throws if no step has been set yet.
        val currentPinStep = pinScreenModeInternal.getValue()!!

        val isPINCorrect = PinCorrectCheck(this)
        val onOldPINVerified = OldPinVerifiedCallback(this)

        when (currentPinStep) {
            PinStep.VERIFICATION -> {
                if(isPINCorrect()){
                    runAfterDelay(ResetViewModelAction(this))
                }else{
                    runAfterDelay(WrongPinAction(this))
                }

            }
            PinStep.VERIFY_OLD -> {
                if(isPINCorrect()){
                    // A verified old PIN is handled at once, without the delay.
                    onOldPINVerified()
                }else{
                    runAfterDelay(WrongPinAction(this))
                }
            }
            PinStep.REMOVING_PIN -> {
                if(isPINCorrect()){
                    // The PIN is confirmed for removal: back to the initial state, then Retry,
                    // Continue and (unless verifying the old PIN) Cancel, in that order.
                    runAfterDelay {
                        verificationPending = false
                        setUnsuccessfulAttempts(0)
                        pinEventsInternal.setValue(ScreenAction.ActionRetry)
                        pinEventsInternal.setValue(ScreenAction.ActionContinue)
                        // The step is read when the delayed block runs, so a step change during
                        // the delay decides whether Cancel is sent.
                        if (pinScreenModeInternal.value != PinStep.VERIFY_OLD) {
                            pinEventsInternal.setValue(ScreenAction.ActionCancel)
                        }
                    }
                }else{
                    runAfterDelay(WrongPinAction(this))
                }
            }
            PinStep.REPEAT_PREVIOUS -> {
                // Compares the arrays element by element, so two equal PINs held in different
                // arrays match.
                if (Arrays.equals(firstPinHolder.toArray(), currentPinHolder.toArray())){
                    runAfterDelay(PinConfirmedAction(this))
                }else{
                    // Both holders are emptied, so the flow starts again from a new first entry.
                    firstPinHolder.clear()
                    currentPinHolder.clear()
                    runAfterDelay(PinMismatchAction(this))
                }
            }
            PinStep.SETTING_NEW -> {
                // Copies the typed digits in as the first entry before the repeat step.
                firstPinHolder.set(currentPinHolder.toArray())
                runAfterDelay(NewPinSetAction(this))
            }
            else -> {}
        }
    }

    /** Case numbers of each PinStep (by ordinal) in the switches over the step. */
    object PinScreenModeSwitchMap {
        /**
         * Entry i holds i + 1, so the first step by ordinal maps to case 1, and the array size
         * follows the enum.
         */
        @JvmField
        val pinStepMap = IntArray(PinStep.values().size) { it + 1 }
    }
}
