/*
 * Shared no-argument function that builds a new PlaceholderFragment on every invoke and never
 * reuses one.
 */
package infor;

public final class ProviderFactory3 extends FunctionBase implements Action4 {
  public static final ProviderFactory3 INSTANCE = new ProviderFactory3();

  public ProviderFactory3() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return new PlaceholderFragment();
  }
}
