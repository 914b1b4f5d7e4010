package infor;

/**
 * Configuration of the app's analytics.
 */
public final class AnalyticsConfig {
    /** Version of the diagnostics and analytics setting the user answers. */
    public static final int version = 1;
}
