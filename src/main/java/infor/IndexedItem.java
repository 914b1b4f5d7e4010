package infor;

/**
 * One item of an IndexedItems batch; no caller reads a member.
 */
public final class IndexedItem {
}
