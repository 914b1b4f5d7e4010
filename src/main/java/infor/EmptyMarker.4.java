/*
 * Final class with no fields, methods or declared constructor.
 */
package infor;

public final class EmptyMarker {}
