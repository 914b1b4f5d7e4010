package infor;

import java.util.Locale;

/**
 * Analytics names of the reasons a content item was opened ("side_panel", "link", ...).
 */
public final class OpenReasonNames {
    public static String nameOf(DashboardOpenReason reason) {
        return reason.name().toLowerCase(Locale.ROOT);
    }
}
