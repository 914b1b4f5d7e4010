/*
 * Declares an empty interface with no methods or constants.
 */
package infor;

public interface Marker {
}
