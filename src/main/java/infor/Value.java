package infor;

/**
 * A value of type V that can be read; MutableValue adds that it can be set. Declares no members of its own.
 */
public interface Value<V> {
}
