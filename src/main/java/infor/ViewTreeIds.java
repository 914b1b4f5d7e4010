/*
 * Holds one int id constant named view_tree_lifecycle_owner.
 */
package infor;

public final class ViewTreeIds {
    public final static int view_tree_lifecycle_owner = 2131362944;
}
