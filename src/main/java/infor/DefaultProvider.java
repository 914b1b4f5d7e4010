package infor;

/**
 * Supplies, through one shared instance, the current value of the config held by CachedProvider2's
 * shared instance.
 */
public final class DefaultProvider implements ValueSupplier2 {
  public static final ValueSupplier2 INSTANCE = new DefaultProvider();

  @Override
  public final Object get() {
    ConfigFlag<Long> flag = ConfigRegistry.longFlag;
    return CachedProvider2.INSTANCE.getConfig().getValue();
  }
}
