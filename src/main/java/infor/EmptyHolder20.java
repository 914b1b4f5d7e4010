/*
 * A final class with no fields or methods, so instances carry no state.
 */
package infor;

public final class EmptyHolder20 {}
