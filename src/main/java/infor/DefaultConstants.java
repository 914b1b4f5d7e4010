/*
 * Holds one shared integer constant whose value is zero.
 */
package infor;

public final class DefaultConstants {
    public static final int defaultValue = 0;
}
