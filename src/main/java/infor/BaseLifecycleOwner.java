/*
 * Abstract coroutine scope whose subclasses must supply the Android Lifecycle they belong to.
 */
package infor;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseLifecycleOwner implements CoroutineScope {
    public abstract androidx.lifecycle.Lifecycle getLifecycle();
}
