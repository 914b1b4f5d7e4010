package infor;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function (the runtime's Function1). Implementations override either apply or
 * invoke; each answers through the other.
 */
public interface Transformer3<P1, R> extends Function1<P1, R> {
  /**
   * Takes a single P1 and returns the same R as the Function it extends.
   */
  default R apply(P1 p1) {
    return invoke(p1);
  }

  @Override
  default R invoke(P1 p1) {
    return apply(p1);
  }
}
