package infor;

/**
 * A callback typed to a subtype of MenuItemHolder, with one bind method and one boolean check.
 */
public interface ViewHolderCallback<VH extends MenuItemHolder> {
    void bindViewHolder(VH vh);

    boolean canRecycle(VH vh);
}
