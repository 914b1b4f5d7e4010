package infor;

/**
 * A change of the recents or favorites list, sent to the observers of the store.
 * action: 1 added, 2 removed, 3 changed (moved or renamed); flags: 1 recents, 2 favorites;
 * position: the item's new index, or -1 when none was given.
 */
public class CollectionChange {
    public final int action;
    public final int flags;
    public final CollectionItem item;
    public final int position;

    public CollectionChange(int action, int flags, CollectionItem item) {
        this(action, flags, item, -1);
    }

    public CollectionChange(int action, int flags, CollectionItem item, int position) {
        this.action = action;
        this.flags = flags;
        this.item = item;
        this.position = position;
    }

    @Override
    public String toString() {
        return "CollectionChange(action=" + action + ", flags=" + flags + ", item=" + item.identifier + ", position=" + position + ")";
    }
}
