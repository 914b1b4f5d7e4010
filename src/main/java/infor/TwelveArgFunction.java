package infor;

import kotlin.Function;

/**
 * Represents a 12-ary function.
 *
 * @param <P1>  the type of the first function argument
 * @param <P2>  the type of the second function argument
 * @param <P3>  the type of the third function argument
 * @param <P4>  the type of the fourth function argument
 * @param <P5>  the type of the fifth function argument
 * @param <P6>  the type of the sixth function argument
 * @param <P7>  the type of the seventh function argument
 * @param <P8>  the type of the eighth function argument
 * @param <P9>  the type of the ninth function argument
 * @param <P10> the type of the tenth function argument
 * @param <P11> the type of the eleventh function argument
 * @param <P12> the type of the twelfth function argument
 * @param <R>   the type of the result of the function
 */
public interface TwelveArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends Function<R> {
}
