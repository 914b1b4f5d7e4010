/*
 * Exposes an AndroidX Lifecycle for callers to observe or query.
 */
package infor;

public interface LifecycleProvider {
	androidx.lifecycle.Lifecycle getLifecycle();
}
