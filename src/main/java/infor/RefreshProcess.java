package infor;

/**
 * A reload of a content browser page (pull to refresh): the page it reloads, and what a failed
 * reload does.
 */
public class RefreshProcess {
    public final ContentBrowserListBase<?, ?> listBase;

    public RefreshProcess(ContentBrowserListBase<?, ?> listBase) {
        this.listBase = listBase;
    }

    /** A failed reload is over: the page's refresh indicator stops and the error is shown. */
    public void handleError(ApiError error) {
        listBase.loading = false;
        listBase.swipeRefresh.setRefreshing(false);
        AppUtils.showErrorToast(error);
    }
}
