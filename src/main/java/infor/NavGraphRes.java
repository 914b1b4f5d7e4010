package infor;

import com.branerix.Dashboards.R;

/**
 * Navigation graphs of the app's R.
 */
public final class NavGraphRes {
    public static final int nav_graph = R.xml.nav_graph;
}
