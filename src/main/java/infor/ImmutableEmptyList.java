package infor;

/**
 * The empty immutable list: no element, so every index is out of range.
 */
public final class ImmutableEmptyList extends ImmutableList2<Object> {

    public static final ImmutableList2<Object> EMPTY = new ImmutableEmptyList();

    @Override
    public Object get(int index) {
        CollectionPreconditions.checkElementIndex(index, 0, "index");
        return null;
    }

    @Override
    public int size() {
        return 0;
    }
}
