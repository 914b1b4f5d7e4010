package infor

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Implementing Delay lets delay and withTimeout schedule directly on this dispatcher.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher : h31(), Delay
