/*
 * Interface exposing a plugin's names, description, component info and permission protection
 * checks.
 */
package infor;

public interface PluginDescriptor {
    ComponentInfo getApplicationInfo();

    String getDescription();

    String getName();

    String getUniqueName();

    boolean hasProtectedPermission(int permission);

    boolean isProtected();
}
