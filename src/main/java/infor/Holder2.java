/*
 * Final class with no members, state or behavior.
 */
package infor;

public final class Holder2 {
}
