package infor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataScopeImpl<T>(var target: CoroutineLiveData<T>, context: CoroutineContext) :
    SuspendHandler<T> {

    val context: CoroutineContext

    init {
        // Main.immediate is added last, so it overrides any dispatcher in context and emit always
        // updates the target on main.
        this.context = context + Dispatchers.Main.immediate
    }

    override suspend fun emit(value: T) {
        withContext(context) {
            target.clearSource()
            target.value = value
        }
    }
}
