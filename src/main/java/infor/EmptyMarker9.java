/*
 * Final class that declares no fields or methods.
 */
package infor;

public final class EmptyMarker9 {}
