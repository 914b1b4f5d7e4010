package infor;

/**
 * The view host whose touches a {@link ZoomTouchListener} routes: the dashboard canvas
 * (com.branerix.dashboards.dashboard.DashboardFragment).
 */
public interface TouchHost {
}
