package infor

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Arrays

/**
 * PIN entry state; the attempt count, minimum length, settings and custom mode are read back from
 * saved state so they survive recreation.
 */
class CUIPINScreenViewModel(private val savedState: SavedStateWrapper) : CloseableKeyedCache() {
    lateinit var pinScreenClient: ViewCallbacks
    lateinit var settings: PinScreenArgs

    private val screenModeObserver: ResultCallback2<PinStep>

    private val pinValidInternal: LiveDataHolder<Boolean> = LiveDataHolder<Boolean>().apply { value = false }
    val pinValid: LiveData<Boolean> = pinValidInternal

    private val pinLengthValidInternal: LiveDataHolder<Boolean> = LiveDataHolder<Boolean>().apply { value = false }
    val pinLengthValid: LiveData<Boolean> = pinLengthValidInternal

    private val remainingAttemptsInternal: LiveDataHolder<Int> = LiveDataHolder<Int>().apply { value = 0 }
    val remainingAttempts: LiveData<Int> = remainingAttemptsInternal

    // Reuses the saved-state live data for the key, or creates and caches it from the saved value or false
    @Suppress("UNCHECKED_CAST")
    private val customPinModeInternal = (savedState.liveDataCache["custom pin mode"]
        ?: (if (savedState.savedValues.containsKey("custom pin mode")) {
            SavedStateWrapper.SavingLiveCookie(savedState, "custom pin mode", savedState.savedValues["custom pin mode"])
        } else {
            SavedStateWrapper.SavingLiveCookie(savedState, "custom pin mode", false)
        }).also { savedState.liveDataCache["custom pin mode"] = it }) as LiveCookie<Boolean>
    val customPinModeState : LiveData<Boolean> = customPinModeInternal
    val customPinModeMapped : LiveData<Boolean> = h52.a(customPinModeState, PinScreenMappers.CUSTOM_PIN_MODE)
    val customPinModeLive : LiveData<Boolean> = customPinModeState

    val pinScreenModeInternal = LiveCookie<PinStep>()
    val remainingAttemptsByMode : LiveData<Int> = h52.a(pinScreenModeInternal, RemainingAttemptsMapper(this))

    val pinEventsInternal : LiveCookie<ScreenAction> = LiveCookie()
    val pinEvents : LiveData<ScreenAction> = pinEventsInternal
    /**
     * Falls back to a minimum of 4 digits when nothing was saved.
     */
    private var minPinLength = (savedState.savedValues["min pin length"] as Int?) ?: 4

    private var unsuccessfulAttempts = (savedState.savedValues["number of unsuccessful attempts"] as Int?) ?: 0

    private val currentPinHolder = PinHolder()
    private val firstPinHolder = PinHolder()
    var pinLocked = false
    var initialized = false

    var verificationPending = false
    var weakCallback: WeakReference<() -> Boolean>? = null

    init {
        // Registered with observeForever below, so onCleared must remove it or it outlives this
        // model.
        screenModeObserver = OnPinResultListener(this,0)
        (savedState.savedValues["pin settings"] as PinScreenArgs?)?.let {
            settings = it
        }
        remainingAttemptsInternal.addSource(pinScreenModeInternal, OnPinResultListener(this,1))
        remainingAttemptsInternal.addSource(customPinModeLive, OnPinResultListener(this,2))
        pinLengthValidInternal.addSource(customPinModeLive, OnPinResultListener(this,3))
        pinValidInternal.addSource(pinScreenModeInternal, OnPinResultListener(this,4))
        pinScreenModeInternal.observeForever(screenModeObserver)
    }

    fun updatePinLengthValid() {
        // True only in custom mode with enough digits: with minimum 4, three digits give false and
        // four give true.
        pinLengthValidInternal.setValue(customPinModeInternal.getValue() == true && currentPinHolder.digits.size >= minPinLength)
    }

    fun updateRemainingAttempts() {
        val count = if (customPinModeInternal.getValue() != true) {
            when (pinScreenModeInternal.getValue()) {
                PinStep.SETTING_NEW -> {
                    // A minimum above 6 shows 0 here: minimum 4 shows 4, minimum 8 shows 0.
                    if (minPinLength <= 6) minPinLength else 0
                }
                PinStep.VERIFICATION, PinStep.REMOVING_PIN, PinStep.VERIFY_OLD -> {
                    getRemainingAttempts()
                }
                PinStep.REPEAT_PREVIOUS -> {
                    // While repeating, the count is the length of the first PIN entered.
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
        // Saved before the field is updated, so a restored model sees the same count.
        savedState.set("number of unsuccessful attempts",attempts)
        this.unsuccessfulAttempts = attempts
    }

    fun handleUnsuccessfulAttempt(isFromBiometrics: Boolean) {
        val maxPinAttempts = settings.pinState.maxAttempts

        if (maxPinAttempts != null) {
            setUnsuccessfulAttempts(unsuccessfulAttempts + 1)
            val unsuccessfulAttemptsLocal = unsuccessfulAttempts

            // Wrong and retry are emitted before any close, so observers see each failure first.
            pinEventsInternal.setValue(ScreenAction.ActionPinWrong(unsuccessfulAttemptsLocal))
            pinEventsInternal.setValue(ScreenAction.ActionRetry)

            // Locks only on the exact limit: with a maximum of 3, the third failure locks and
            // closes; a count past the limit neither locks nor resets entry.
            if (unsuccessfulAttempts == maxPinAttempts) {
                pinLocked = true
                pinEventsInternal.setValue(ScreenAction.ActionClose)
            } else if(unsuccessfulAttempts < maxPinAttempts) {
                resetPinEntry()
                pinEventsInternal.setValue(ScreenAction.ActionWrongPinMessageAndAnimation(isFromBiometrics))
            }
        } else {
            // With no maximum, attempts are unlimited and no count is reported.
            pinEventsInternal.setValue(ScreenAction.ActionPinWrong(null))
            resetPinEntry()
            pinEventsInternal.setValue(ScreenAction.ActionWrongPinMessageAndAnimation(isFromBiometrics))
        }
        // Cleared on every path so another verification can start.
        verificationPending = false
    }

    fun resetPinEntry() {
        currentPinHolder.clear()
        emitResetEvent()
    }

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

    fun runAfterDelay(task: Function0<Unit>) {
        // Runs in viewModelScope, so delayed tasks are cancelled when the model is cleared.
        viewModelScope.launch { PinDelayCoroutine(task) }
    }

    fun verifyPin() {
        // Stays true until a result handler clears it.
        verificationPending = true
        // A step must already be set; a null step throws here.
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
                    onOldPINVerified()
                }else{
                    runAfterDelay(WrongPinAction(this))
                }
            }
            PinStep.REMOVING_PIN -> {
                if(isPINCorrect()){
                    runAfterDelay(InitialStateTask(false, this))
                }else{
                    runAfterDelay(WrongPinAction(this))
                }
            }
            PinStep.REPEAT_PREVIOUS -> {
                // Compares digit contents, not array identity.
                if (Arrays.equals(firstPinHolder.toArray(), currentPinHolder.toArray())){
                    runAfterDelay(PinConfirmedAction(this))
                }else{
                    // A mismatch discards both entries so setup restarts from the first PIN.
                    firstPinHolder.clear()
                    currentPinHolder.clear()
                    runAfterDelay(PinMismatchAction(this))
                }
            }
            PinStep.SETTING_NEW -> {
                // Keeps a copy of this entry as the PIN the repeat step must match.
                firstPinHolder.set(currentPinHolder.toArray())
                runAfterDelay(NewPinSetAction(this))
            }
            else -> {}
        }
    }
}
