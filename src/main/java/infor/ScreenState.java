package infor;

/**
 * The outcome of loading an item to show: the request and what was loaded for it (null when
 * nothing was found).
 */
public class ScreenState<T> {
    public final ContentBrowserItem item;
    public final T data;

    public ScreenState(ContentBrowserItem item, T data) {
        this.item = item;
        this.data = data;
    }
}
