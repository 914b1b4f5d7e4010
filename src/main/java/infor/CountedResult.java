/*
 * Kotlin Function type whose implementations also expose an int count.
 */
package infor;

import kotlin.Function;

public interface CountedResult<R> extends Function<R> {
   int count();
}
