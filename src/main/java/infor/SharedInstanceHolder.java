/*
 * Final class with no members besides a shared INSTANCE.
 */
package infor;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
