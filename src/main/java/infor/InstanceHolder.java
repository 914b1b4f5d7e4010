/*
 * Lazily creates one shared InstanceHolder; getInstance is synchronized, so concurrent first calls
 * build only one instance.
 */
package infor;

public final class InstanceHolder {
    public static InstanceHolder INSTANCE;

    public static synchronized InstanceHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InstanceHolder();
        }
        return INSTANCE;
    }
}
