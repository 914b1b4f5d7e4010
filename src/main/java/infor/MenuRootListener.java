package infor;

/**
 * Host of a search over menu nodes: told when the search text was cleared.
 */
public interface MenuRootListener<MN extends MenuNode> {
    void onSearchCleared();
}
