/*
 * Holds navigation state in public mutable fields and treats the last node of backStack as the
 * current entry; backStack must be assigned before currentEntry is called.
 */
package infor;

public abstract class NavigationStateBase {
    public NavigationListener listener;
    public BoundedList<ElementNode> backStack;
    public NodeResolver resolver;
    public NodeRepository repository;
    public String currentKey;
    public SessionInfo session;
    public NavigationSettings settings;

    public ElementNode currentEntry() {
        return this.backStack.getLast();
    }
}
