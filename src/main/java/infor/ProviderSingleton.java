/*
 * One shared source whose get returns what a wrapped constant supplier of a DefaultCondition
 * yields; the wrapper is built once per ProviderSingleton.
 */
package infor;

public final class ProviderSingleton implements InstanceSource {

  public final InstanceSource<BooleanCondition> delegate =
      EscapeUtils.wrap(new ConstantSupplier<>(new DefaultCondition()));

  @Override
  public final Object get() {
    return delegate.get();
  }

  public static final ProviderSingleton instance = new ProviderSingleton();
}
