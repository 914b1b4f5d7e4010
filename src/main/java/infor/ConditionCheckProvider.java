/*
 * Builds one provider when constructed, from a constant supplier of a DefaultConditionCheck passed
 * through x33.a, and forwards every a() call to it.
 */
package infor;

public final class ConditionCheckProvider implements k33 {

    public static final ConditionCheckProvider instance = new ConditionCheckProvider();
    /**
     * Created once per instance in the constructor, so each a() call reads from this same
     * provider.
     */
    public final k33<ConditionCheck> provider;

    public ConditionCheckProvider() {
        ConstantSupplier<ConditionCheck> instance = new ConstantSupplier<>(new DefaultConditionCheck());
        this.provider = x33.a(instance);
    }

    @Override
    public final Object a() {
        return provider.a();
    }
}
