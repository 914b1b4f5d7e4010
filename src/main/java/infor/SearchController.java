package infor;

/**
 * Searches the nodes of a menu root as the user types.
 */
public interface SearchController<MN extends MenuNode> {
    void updateQuery(String newQuery, boolean immediate, NodeBrowserFragment<MN, ?, ?, ?> fragment);
}
