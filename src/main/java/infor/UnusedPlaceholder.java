/*
 * Declares an empty final class with no members or behaviour.
 */
package infor;

public final class UnusedPlaceholder {}
