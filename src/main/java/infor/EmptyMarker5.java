/*
 * Empty marker interface that declares no methods, so implementing it adds no behaviour.
 */
package infor;

public interface EmptyMarker5 {}
