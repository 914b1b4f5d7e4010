/*
 * Read-only iterator over string keys, taken either from a ParamBundle's params map or from an
 * UnmodifiableStringList's delegate. kind records the source (1 for the bundle, 0 for the list),
 * but both kinds read the same keys iterator, so hasNext and next behave alike. remove always
 * throws UnsupportedOperationException.
 */
package infor;

import java.util.Iterator;

public final class KeyIterator2 implements Iterator {
    public final int kind;
    public final Object source;

    public final Iterator<String> keys;

    public KeyIterator2(ParamBundle r) {
        this.kind = 1;
        source = r;
        // Keys come out in the keySet order of the params map.
        this.keys = r.params.keySet().iterator();
    }

    public String nextKey() {
        return this.keys.next();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: return keys.hasNext();
            default: return keys.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: return (String)keys.next();
            default: return nextKey();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0: throw new UnsupportedOperationException();
            default: throw new UnsupportedOperationException("Remove not supported");
        }
    }

    public KeyIterator2(UnmodifiableStringList r) {
        this.kind = 0;
        source = r;
        this.keys = r.delegate.iterator();
    }
}
