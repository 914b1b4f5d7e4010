package infor;

import kotlin.Function;

/**
 * Interface for a 10 arged function to be used as lambdas or method references.
 */
public interface TenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Function<R> {

}
