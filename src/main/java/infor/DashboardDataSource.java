package infor;

/**
 * Resolves the app's string resources for code that holds no Context (bound to
 * ResourceStringProvider).
 */
public interface DashboardDataSource {
    String getString(int stringRes);
}
