/*
 * Saves the selected server index for onStartContinuation to compare against.
 */
package infor

suspend fun ServerSettingsMainViewModel.onStopContinuation() {
    lastSelectedIndex = indexOfSelectedServer()
}
