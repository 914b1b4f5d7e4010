/*
 * A view model that exposes its writable event cookie to observers as read-only LiveData.
 */
package infor

import androidx.lifecycle.LiveData

class ActionViewModel : androidx.lifecycle.ViewModel() {
    sealed class ActionEvent {
        object Empty : ActionEvent()
    }

    @JvmField val mutableResult = LiveCookie<Event<ActionEvent>>()
    val result: LiveData<Event<ActionEvent>> = mutableResult
}
