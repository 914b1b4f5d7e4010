/*
 * Empty final class with no members; it cannot be subclassed.
 */
package infor;

public final class Placeholder14 {}
