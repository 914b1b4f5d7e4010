package infor;

/**
 * Ascending int keys with a value for each, in the same order (the table CoreUtils.findIndex
 * searches): values.length entries of keys are in use.
 */
public final class SortedKeys {
    public final int[] keys;
    public final Object[] values;

    public SortedKeys(int[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }
}
