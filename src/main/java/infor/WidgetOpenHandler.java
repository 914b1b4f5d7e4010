package infor;

/**
 * Starts the refresh countdown of a widget when the widget is opened on an active dashboard (RefreshRunnable kind
 * 7 records the widget on the dashboard and starts the countdown).
 */
public final class WidgetOpenHandler {
    /** The countdown mode the handler opens widgets in: 1 is the primary refresh timer of the widget. */
    public static final int MODE = 1;
}
