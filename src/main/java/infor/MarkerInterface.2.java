/*
 * Declares an empty interface; implementing it adds no methods, only a type.
 */
package infor;

public interface MarkerInterface {
}
