/*
 * Supplies an int by reading a long from the current AppRoot value and narrowing it with a cast,
 * which keeps only its low 32 bits.
 */
package infor;

public final class IntFlagSupplier implements ValueSupplier2 {
    public static final ValueSupplier2 INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        FlagCache<Long> flag = ConfigRegistry.longFlag;
        return (int) AppRoot.current.get().readLong();
    }
}
