package infor

/**
 * send suspends until the channel accepts the event.
 */
internal suspend fun onContinueToChangePin(viewModel: CUIDataProtectionMinimumPinLengthChangedViewModel) {
    viewModel.channel.send(Event(CUIDataProtectionMinimumPinLengthChangedViewModel.Action.DefaultAction.DEFAULT))
}
