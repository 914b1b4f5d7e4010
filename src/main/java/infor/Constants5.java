/*
 * An empty final class with no members, so it cannot be extended.
 */
package infor;

public final class Constants5 {
}
