package infor;

/** Supplies the current value of a configuration flag. */
public interface FlagValueSupplier {
    Object get();
}
