package infor;

/**
 * A {@link ValueSupplier2} that reads its value from {@link ConfigRegistry}.
 */
public final class ConfigSupplier2 implements ValueSupplier2 {

  /**
   * A singleton instance of this supplier.
   */
  public static final ValueSupplier2 INSTANCE = new ConfigSupplier2();

  @Override
  public final Object get() {
    ConfigFlag<Long> flag = CommonKeys.LONG_SETTING;
    // Reads the registry's current value on every call. The flag is not passed to the lookup.
    return ConfigRegistry.HOLDER.get().getValue();
  }
}
