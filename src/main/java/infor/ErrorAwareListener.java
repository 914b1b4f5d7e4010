/*
 * A listener contract that pairs an error check with delivering a value to a ValueSource that
 * accepts Unit.
 */
package infor;

import kotlin.Unit;

public interface ErrorAwareListener<E> {
    boolean handleError(Throwable throwable);

    Object deliver(E e, ValueSource<? super Unit> valueSource);
}
