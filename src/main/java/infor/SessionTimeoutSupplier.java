/*
 * Supplies the current timeout from TimeoutFlags as a boxed int, read again on each get call.
 */
package infor;

public final class SessionTimeoutSupplier implements ValueSupplier2 {
  public static final ValueSupplier2 instance = new SessionTimeoutSupplier();

  @Override
  public final Object get() {
    FlagCache<Long> timeoutFlag = ConfigRegistry.timeoutFlag;
    return (int) TimeoutFlags.INSTANCE.get().timeoutValue();
  }
}
