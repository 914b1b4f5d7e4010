/*
 * Empty marker interface that declares no methods.
 */
package infor;

public interface Marker {}
