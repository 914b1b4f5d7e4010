/*
 * Empty final class with no members.
 */
package infor;

public final class Placeholder11 {
}
