/*
 * Generic interface with no members; it carries only its type parameter.
 */
package infor;

public interface TypeMarker<T> {
}
