package infor;

public interface SuspendFlow<T> {
    /**
     * The collector may accept any supertype of T, so a collector of Object can take a flow of
     * String.
     */
    Object collect(FlowCollector<? super T> flowCollector, ValueSource<? super Unit> continuation);
}
