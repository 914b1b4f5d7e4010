/*
 * Empty interface with no methods.
 */
package infor;

public interface Marker6 {
}
