package infor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ActionFlowViewModel : androidx.lifecycle.ViewModel() {

    sealed class Action {
        object DefaultAction : Action()
    }

    /**
     * A replay of one lets a late collector still receive the latest event.
     */
    private val channel = MutableSharedFlow<Event<Action>>(1)
    val events: SharedFlow<Event<Action>> = channel

    /**
     * The continue button: asks the screen to go on to changing the PIN.
     */
    fun onContinueToChangePin() {
        viewModelScope.launch { channel.emit(Event(Action.DefaultAction)) }
    }
}
