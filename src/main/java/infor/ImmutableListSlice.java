/*
 * Presents a contiguous range of another ImmutableList without copying it: slice index i reads
 * delegate index offset + i. get and subList check their indexes against length before translating
 * them. The slice's position in the backing array is derived from the delegate's own start f(),
 * and j hands out the delegate's array unchanged.
 */
package infor;

import javax.annotation.CheckForNull;

public final class ImmutableListSlice extends ImmutableList {
   public final transient int length;
   public final ImmutableList delegate;
   public final transient int offset;

   public ImmutableListSlice(ImmutableList delegate, int offset, int length) {
      this.delegate = delegate;
      this.offset = offset;
      this.length = length;
   }

   public final Object get(int index) {
      // Rejects any index outside 0..length-1 before it is shifted. For example, with offset 2 and
      // length 3, get(0) reads delegate index 2, and get(3) throws even if the delegate is longer.
      Preconditions.checkElementIndex(index, this.length, "index");
      return this.delegate.get(index + this.offset);
   }

   public final ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
      ImmutableList list = this.delegate;
      int start = this.offset;
      // Delegates to the delegate's subList rather than building a nested slice. For example, with
      // offset 2, subList(1, 3) becomes delegate.subList(3, 5).
      return list.subList(fromIndex + start, toIndex + start);
   }

   // End of this slice within the backing array.
   public final int e() {
      return this.delegate.f() + this.offset + this.length;
   }

   // Start of this slice within the backing array.
   public final int f() {
      return this.delegate.f() + this.offset;
   }

   @CheckForNull
   public final Object[] j() {
      return this.delegate.j();
   }

   public final int size() {
      return this.length;
   }
}
