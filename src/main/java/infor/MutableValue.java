/*
 * Marks a Value<V> as mutable without adding any methods.
 */
package infor;

public interface MutableValue<V> extends Value<V> {}
