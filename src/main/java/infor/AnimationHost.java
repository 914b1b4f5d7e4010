package infor;

/**
 * The host that runs a widget's selection animations and shows its load progress: the dashboard canvas
 * (com.branerix.dashboards.dashboard.DashboardFragment).
 */
public interface AnimationHost {
}
