package infor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * String list whose elements may be stored as String, ByteString or byte[]. They are decoded as
 * UTF-8 when read.
 */
public final class LazyStringArrayList extends AbstractProtobufList<String> implements RandomAccess, LazyStringList {

    static {
        new LazyStringArrayList(10).mutable = false;
    }

    /**
     * Holds only String, ByteString or byte[]; any other element makes get and asString throw
     * ClassCastException.
     */
    public final List<Object> list;

    public LazyStringArrayList() {
        this(10);
    }

    public LazyStringArrayList(final int initialCapacity) {
        super();
        list = new ArrayList<Object>(initialCapacity);
    }

    public LazyStringArrayList(final ArrayList<Object> list) {
        this.list = list;
    }

    @Override
    public boolean addAll(final int index, final Collection<? extends String> c) {
        checkMutable();
        // Another LazyStringList contributes its raw elements, so their byte forms are copied
        // undecoded.
        final Collection<?> collection = c instanceof LazyStringList ? ((LazyStringList) c).getUnmodifiableList() : c;
        boolean ret = list.addAll(index, collection);
        // modCount is bumped even when nothing was added.
        modCount++;
        return ret;
    }

    @Override
    public boolean addAll(final Collection<? extends String> c) {
        return addAll(size(), c);
    }

    @Override
    public void clear() {
        checkMutable();
        list.clear();
        modCount++;
    }

    public String get(final int index) {
        final Object o = list.get(index);
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof ByteString) {
            final ByteString bs = (ByteString) o;
            // An empty ByteString becomes "" without decoding.
            final String str = bs.size() == 0 ? "" : bs.toString(ProtoUtil.UTF_8);
            // The decoded string replaces the stored bytes only when they are valid UTF-8. Invalid
            // input is decoded again on every read and keeps its original bytes.
            if (bs.isValidUtf8()) {
                list.set(index, str);
            }
            return str;
        } else {
            byte[] ba = (byte[]) o;
            String str = new String(ba, ProtoUtil.UTF_8);
            // A result of 0 means the whole array is complete, valid UTF-8.
            if (Utf8.processor.partialIsValidUtf8(0, ba, 0, ba.length) == 0) {
                list.set(index, str);
            }
            return str;
        }
    }

    @Override
    public List<?> getUnmodifiableList() {
        return Collections.unmodifiableList(list);
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        if (mutable) {
            // Return a wrapper so that mutations will be rejected.
            return new UnmodifiableStringList(this);
        } else {
            // Return the same instance as we don't allow mutations to the list anyway.
            return this;
        }
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object getRaw(final int index) {
        return list.get(index);
    }

    @Override
    public void add(final int index, final String element) {
        checkMutable();
        list.add(index, element);
        modCount++;
    }

    @Override
    public ChoiceList slice(final int minCapacity) {
        // Capacity must be at least the current size; for example, 3 elements with minCapacity 2
        // throws. The new list shares the stored forms without decoding them.
        if (minCapacity >= size()) {
            final ArrayList<Object> s = new ArrayList<Object>(minCapacity);
            s.addAll(list);
            return new LazyStringArrayList(s);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Stored as given and decoded on the first get.
     */
    public void addByteString(final ByteString element) {
        checkMutable();
        list.add(element);
        modCount++;
    }

    /**
     * Removes the element at the given index.
     * <p>
     * If the element at the given index is lazily represented as a {@link ByteString}, it will be coerced to a {@link String}.
     */
    public String remove(final int index) {
        checkMutable();
        final Object o = list.remove(index);
        modCount++;
        return asString(o);
    }

    /**
     * Changes the element at the given index.
     * <p>
     * If the element at the given index is lazily represented as a {@link ByteString}, it will be coerced to a {@link String}.
     */
    public String set(final int index, final String s) {
        checkMutable();
        // Replacing an element is not a structural change, so modCount stays the same.
        return asString(list.set(index, s));
    }

    /**
     * Decodes without caching, so byte forms are decoded again on every call.
     */
    public static String asString(final Object o) {
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof ByteString) {
            final ByteString bs = (ByteString) o;
            return bs.size() == 0 ? "" : bs.toString(ProtoUtil.UTF_8);
        } else {
            return new String((byte[]) o, ProtoUtil.UTF_8);
        }
    }
}
