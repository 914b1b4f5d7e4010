/*
 * Read-only view of a window of another ImmutableList2, starting at offset and covering length
 * items; each read shifts its index by offset and goes to the source list.
 */
package infor;

import javax.annotation.CheckForNull;

public final class SubImmutableList extends ImmutableList2 {
  public final transient int length;
  public final ImmutableList2 source;
  public final transient int offset;

  public SubImmutableList(ImmutableList2 list, int offset, int length) {
    this.source = list;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final Object get(int index) {
    CollectionPreconditions.checkElementIndex(index, this.length, "index");
    // Example: with offset 2, index 1 reads source index 3; the check above rejects any index
    // outside 0 to length - 1.
    return this.source.get(index + this.offset);
  }

  @Override
  public final ImmutableList2 subList(int fromIndex, int toIndex) {
    int size = this.length;
    CollectionPreconditions.checkPositionIndexes(fromIndex, toIndex, size);
    ImmutableList2 list = this.source;
    int start = this.offset;
    // Slices the source directly, so views of views do not nest: with offset 2, subList(1, 3)
    // becomes source.subList(3, 5).
    return list.subList(fromIndex + start, toIndex + start);
  }

  @Override
  public final int size() {
    return this.length;
  }

  @Override
  public final int endIndex() {
    return this.source.startIndex() + this.offset + this.length;
  }

  @Override
  public final int startIndex() {
    return this.source.startIndex() + this.offset;
  }

  @Override
  @CheckForNull
  public final Object[] internalArray() {
    // Shares the source's array, so startIndex and endIndex are positions in that array, shifted
    // by offset.
    return this.source.internalArray();
  }
}
