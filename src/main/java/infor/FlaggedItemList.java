/*
 * On onResult, sets flagged on every non-null child among the first capacity slots. Null slots are
 * skipped.
 */
package infor;

public class FlaggedItemList extends FixedChildren {
    @Override
    public void onResult(ItemContainer container) {
        for (int i = 0; i < this.capacity; i++) {
            FlaggableItem flaggableItem = this.children[i];
            if (flaggableItem != null) {
                flaggableItem.flagged = true;
            }
        }
    }
}
