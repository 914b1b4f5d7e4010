/*
 * Final class with no members, so it carries no state or behaviour.
 */
package infor;

public final class Placeholder4 {}
