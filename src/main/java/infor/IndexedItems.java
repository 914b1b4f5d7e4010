/*
 * Pairs a progressed-item count with an item array; the array reference is stored exactly as
 * passed.
 */
package infor;

public class IndexedItems {

  public final int progressedItems;
  public final IndexedItem[] items;

  @Deprecated
  public IndexedItems(int progressedItems, IndexedItem[] items) {
    this.progressedItems = progressedItems;
    this.items = items;
  }
}
