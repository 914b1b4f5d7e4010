package infor;

import kotlin.Unit;

public interface SuspendHandler<T> {
    Object handle(T value, ValueSource<? super Unit> continuation);
}
