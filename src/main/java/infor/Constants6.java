/*
 * Declares an empty final class with no members.
 */
package infor;

public final class Constants6 {}
