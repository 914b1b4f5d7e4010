/*
 * Empty marker interface that declares no methods and adds no behavior.
 */
package infor;

public interface Marker15 {
}
