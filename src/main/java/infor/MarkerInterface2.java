/*
 * An empty interface with no methods; implementing it only tags a type.
 */
package infor;

public interface MarkerInterface2 {
}
