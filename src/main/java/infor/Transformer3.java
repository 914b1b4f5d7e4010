package infor;

import kotlin.Function;

public interface Transformer3<P1, R> extends Function<R> {
  /**
   * Takes a single P1 and returns the same R as the Function it extends.
   */
  R apply(P1 p1);
}
