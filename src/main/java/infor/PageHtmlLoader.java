package infor;

/**
 * Shows the rendered page (an HTML page holding the page image) in its page view, on the UI thread.
 */
public final class PageHtmlLoader implements Runnable {
    public final BackgroundLoaderView view;
    public final String html;

    public PageHtmlLoader(BackgroundLoaderView view, String html) {
        this.view = view;
        this.html = html;
    }

    @Override
    public void run() {
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
