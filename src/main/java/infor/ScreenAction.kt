package infor

/**
 * Actions without data are singletons; those with data are data classes compared by value.
 */
sealed class ScreenAction {
    object ActionRetry : ScreenAction()
    object ActionReset : ScreenAction()
    object ActionCancel : ScreenAction()
    object ActionContinue : ScreenAction()
    object ActionDismiss : ScreenAction()
    object ActionClose : ScreenAction()
    object ActionLoading : ScreenAction()
    data class ActionPINWrong(val numberOfAttempts: Int?) : ScreenAction()
    data class ActionWrongPINMessageAndAnimation(val biometricsUsed: Boolean) : ScreenAction()
    data class ActionShowMessageString(val message: String, val duration: Int) : ScreenAction()
    /**
     * Same as the string variant, but the message is a resource id.
     */
    data class ActionShowMessageRes(val message: Int, val duration: Int) : ScreenAction()
}
