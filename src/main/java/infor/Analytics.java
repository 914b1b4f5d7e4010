package infor;

import java.util.HashSet;
import java.util.Set;

/**
 * The popups of one type that a widget has open (by the ids its page gave them). Dialogs and popup menus are
 * exclusive: while one is open no other exclusive one opens; info panes (non-modal dialogs) are not.
 */
public class Analytics {
    public enum AnalyticsType {
        DIALOG, POPUP, INFO_PANE
    }

    public final AnalyticsType type;
    public final Set<String> tags = new HashSet<>();
    public final boolean enabled;

    public Analytics(AnalyticsType type) {
        this.type = type;
        this.enabled = type != AnalyticsType.INFO_PANE;
    }
}
