/*
 * Coroutine context element that carries a mutable zoom-enabled flag, looked up through its
 * companion Key.
 */
package infor

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ZoomSettingsState : AbstractCoroutineContextElement(Key) {

    var isZoomEnabled = false

    companion object Key : CoroutineContext.Key<ZoomSettingsState>
}
