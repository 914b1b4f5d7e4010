package infor;

/**
 * A callback typed to a subtype of ItemViewHolder, with one bind method and one boolean check.
 */
public interface ViewHolderCallback<VH extends ItemViewHolder> {
    void bindViewHolder(VH vh);

    boolean canRecycle(VH vh);
}
