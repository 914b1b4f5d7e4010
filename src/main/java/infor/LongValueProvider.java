/*
 * Supplies a boxed long read fresh from the AppRoot singleton on every get call.
 */
package infor;

public final class LongValueProvider implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new LongValueProvider();

    @Override
    public final Object get() {
        final TypedKey<Long> key = CommonKeys.longKey;
        return AppRoot.INSTANCE.get().getLongValue();
    }
}
