package infor;

/**
 * What is saved on the device about one user's offline data of a project: where it belongs
 * (server, repository, project), the languages it was saved in and the widget margin.
 */
public class OfflineMetaInfo {
    public final String offlineCollectionId;
    public final String serverId;
    public final String uiLang;
    public final String contentLang;
    public final String repositoryId;
    public final Project2 project;
    public final int reportingUserWidgetMarginSize;

    public OfflineMetaInfo(String offlineCollectionId, String serverId, String uiLang, String contentLang, String repositoryId, Project2 project, int reportingUserWidgetMarginSize) {
        this.offlineCollectionId = offlineCollectionId;
        this.serverId = serverId;
        this.uiLang = uiLang;
        this.contentLang = contentLang;
        this.repositoryId = repositoryId;
        this.project = project;
        this.reportingUserWidgetMarginSize = reportingUserWidgetMarginSize;
    }
}
