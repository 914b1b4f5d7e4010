/*
 * Calls d(focusPoint) on c.F()'s result, then returns its a().
 */
package infor

suspend fun ge0.focusOnPoint(focusPoint: fl0) = c.F().also {
        it.d(focusPoint)
    }.a()
