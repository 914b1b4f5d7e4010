/*
 * Declares a marker interface with no methods to implement.
 */
package infor;

public interface EmptyMarker11 {
}
