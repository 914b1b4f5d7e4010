package infor

/**
 * One-shot events of the PIN screen view model, handled by the fragment's observer.
 */
sealed class ScreenAction {
    object ActionRetry : ScreenAction()
    object ActionContinue : ScreenAction()
    object ActionCancel : ScreenAction()
    object ActionReset : ScreenAction()
    object ActionClose : ScreenAction()
    object ActionDismiss : ScreenAction()
    /** The new PIN was entered twice alike and is handed to the client. */
    object ActionLoading : ScreenAction()
    class ActionPinWrong(@JvmField val numberOfAttempts: Int?) : ScreenAction()
    class ActionWrongPinMessageAndAnimation(@JvmField val biometricsUsed: Boolean) : ScreenAction()
    class ActionShowMessageRes(@JvmField val message: Int, @JvmField val duration: Int) : ScreenAction()
    class ActionShowMessageString(@JvmField val message: String, @JvmField val duration: Int) : ScreenAction()
}
