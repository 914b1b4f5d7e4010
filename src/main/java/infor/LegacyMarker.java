/*
 * Deprecated generic marker interface with no members; implementing it adds no behaviour.
 */
package infor;

@Deprecated
public interface LegacyMarker<T> {
}
