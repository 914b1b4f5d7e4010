/*
 * Declares no methods; classes can implement it only as a type.
 */
package infor;

public interface Marker8 {}
