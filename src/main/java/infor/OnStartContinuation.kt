/*
 * Posts a snackbar event when the selected server changed since onStopContinuation.
 */
package infor

suspend fun ServerSettingsMainViewModel.onStartContinuation() {
    val position = indexOfSelectedServer()
    if (position != lastSelectedIndex) {
        snackbarMessage.value = Event(position)
    }
}
