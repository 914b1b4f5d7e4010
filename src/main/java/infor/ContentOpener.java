package infor;

import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Opens content (a widget template as a new dashboard) in the workspace activity once it is ready.
 */
public final class ContentOpener {
    public final ApplicationActivity activity;

    public ContentOpener(ApplicationActivity activity) {
        this.activity = activity;
    }
}
