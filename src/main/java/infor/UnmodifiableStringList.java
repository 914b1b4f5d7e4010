/*
 * Read-only List view over a LazyStringList. Size and raw and underlying elements come from the
 * delegate, add(ByteString) throws, and iteration goes through StringListIterator and KeyIterator2
 * built on this view.
 */
package infor;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * AbstractList mutators not overridden here, such as set and remove, throw
 * UnsupportedOperationException by default.
 */
public final class UnmodifiableStringList extends AbstractList implements RandomAccess, LazyStringList {
   public final LazyStringList delegate;

   @Override
   public final int size() {
      return this.delegate.size();
   }

   @Override
   public final void add(ByteString value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final LazyStringList getUnmodifiableView() {
      return this;
   }

   @Override
   public final List<?> getUnderlyingElements() {
      return this.delegate.getUnderlyingElements();
   }

   @Override
   public final ListIterator<String> listIterator(int index) {
      return (ListIterator<String>)(new StringListIterator(this, index));
   }

   @Override
   public final Iterator<String> iterator() {
      return new KeyIterator2(this);
   }

   public UnmodifiableStringList(LazyStringList delegate) {
      this.delegate = delegate;
   }

   /**
    * Requires the delegate to be a LazyStringArrayList.
    */
   @Override
   public final Object get(int i) {
      return ((LazyStringArrayList) this.delegate).get(i);
   }

   @Override
   public final Object getRaw(int index) {
      return this.delegate.getRaw(index);
   }

}
