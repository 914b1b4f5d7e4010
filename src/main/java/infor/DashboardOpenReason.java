/*
 * Lists the nine ways in which a dashboard can come to be opened.
 */
package infor;

public enum DashboardOpenReason {
    SIDE_PANEL,
    FAVORITES,
    RECENT,
    LINK,
    STARTUP_DASHBOARD,
    JUMP_PLUGIN,
    OPENED_IN_FULLSCREEN_PLUGIN,
    AFTER_RECONNECT,
    OTHER
}
