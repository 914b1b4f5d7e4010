package infor;

/**
 * Receiver for varargs function invocations.
 */
public interface VarargsFunction<R> {
    /**
     * Executes the function with any input arguments.
     */
    R invoke(Object... args);
}
