/*
 * Exposes Schedulers.defaultScheduler as the defaultDispatcher constant, read once when the class
 * initializes.
 */
package infor;

public final class CoroutineDispatchers {

    public static final DelayedScheduler defaultDispatcher;
    
    static {
    	defaultDispatcher = Schedulers.defaultScheduler;
    }
}
