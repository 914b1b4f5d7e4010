/*
 * Final ServiceBase subclass that exposes a shared instance through INSTANCE.
 */
package infor;

public final class ServiceSingleton extends ServiceBase {
    public static final ServiceSingleton INSTANCE = new ServiceSingleton();
}
