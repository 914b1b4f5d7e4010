package infor;

import com.branerix.Dashboards.R;

/** Play services strings that ResourceUtils looks up (the library's resources are merged into the app's R). */
public final class PlayServicesStrings {
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;

    private PlayServicesStrings() {
    }
}
