package infor;

public interface SuspendHandler<T> {
    Object handle(T value, ValueSource<? super Unit> continuation);
}
