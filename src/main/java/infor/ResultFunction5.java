/*
 * Kotlin Function type taking five parameter types and returning R.
 */
package infor;

import kotlin.Function;

public interface ResultFunction5<P1, P2, P3, P4, P5, R> extends Function<R> {
}
