package infor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ActionFlowViewModel : androidx.lifecycle.ViewModel() {

    sealed class Action {
        object DefaultAction : Action()
    }

    /**
     * A replay of one lets a late collector still receive the latest event.
     */
    private val channel = MutableSharedFlow<Event<Action>>(1)
    val events: SharedFlow<Event<Action>> = channel
}
