/*
 * Shared singleton supplier whose get fetches the settings from the current AppRoot instance on
 * every call.
 */
package infor;

public final class ServerSettingsSupplier implements ValueSupplier2 {
    public static final ValueSupplier2 INSTANCE = new ServerSettingsSupplier();

    @Override // infor.ValueSupplier2
    public final Object get() {
        FlagCache<Long> flagCache = ConfigRegistry.KEY;
        return AppRoot.INSTANCE.getInstance().getSettings();
    }
}
