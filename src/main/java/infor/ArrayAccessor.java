package infor;

// Mode 0 yields the map's keys, any other mode its values.
public final class ArrayAccessor extends HashMapIterator {
    public final int mode;
    public final zn2 source;

    public ArrayAccessor(zn2 map, int mode) {
        super(map);
        this.mode = mode;
        this.source = map;
    }

    /**
     * A key and its value share one index, and mode only picks which array is read.
     */
    @Override
    public final Object valueAt(int index) {
        switch (mode) {
            case 0:
                return source.h[index];
            default:
                return source.i[index];
        }
    }
}
