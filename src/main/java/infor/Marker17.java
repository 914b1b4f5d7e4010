/*
 * An empty interface; implementing it only tags a type.
 */
package infor;

public interface Marker17 {}
