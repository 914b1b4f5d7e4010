package infor;

/**
 * The links that share a dashboard: the web link and the link that opens it in the app.
 */
public class ShareLinkResult {
    public final String link;
    public final String company;

    public ShareLinkResult(String link, String appLink) {
        this.link = link;
        this.company = appLink;
    }
}
