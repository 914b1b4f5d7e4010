/*
 * Suspends on a chain of calls through the given device object and returns the result.
 */
package infor

suspend fun FocusCoroutine(device: ge0) = device.c.F().a()
