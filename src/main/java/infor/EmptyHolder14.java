/*
 * Final class with no members, so it holds no state or behaviour.
 */
package infor;

public final class EmptyHolder14 {}
