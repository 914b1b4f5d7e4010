/*
 * Declares an empty marker interface with one type parameter and no members.
 */
package infor;

public interface GenericMarker<E> {
}
