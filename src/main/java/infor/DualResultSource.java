/*
 * Joins VarargsFunction with the Kotlin Function marker for result R.
 */
package infor;

import kotlin.Function;

public interface DualResultSource<R> extends VarargsFunction<R>, Function<R> {
}
