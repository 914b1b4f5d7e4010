package infor;

/**
 * Job handle that also receives a CancellableResult through onEvent.
 */
public interface Listener3 extends JobHandle {
    void onEvent(CancellableResult result);
}
