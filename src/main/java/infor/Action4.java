package infor;

import kotlin.jvm.functions.Function0;

/**
 * A function that takes no arguments.
 *
 * @param <R> the return type of the function.
 */
public interface Action4<R> extends Function0<R> {
  /** Invokes the function. */
  R invoke();
}
