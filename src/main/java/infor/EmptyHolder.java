/*
 * Declares a final class with no members of its own.
 */
package infor;

public final class EmptyHolder {}
