/*
 * Declares a final class with no members, state or behavior.
 */
package infor;

public final class PlaceholderHolder5 {}
