package infor;

/**
 * A function that takes no arguments.
 *
 * @param <R> the return type of the function.
 */
public interface Action4<R> extends FunctionType<R> {
  /** Invokes the function. */
  R invoke();
}
