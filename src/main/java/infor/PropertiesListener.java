package infor;

import com.branerix.dashboards.dashboard.properties.PropertyChange;

/**
 * Interface for listeners that receive {@link PropertyChange} objects.
 */
public interface PropertiesListener {
    /**
     * Receives one change per call; single-method, so a lambda can implement it.
     */
    void onProperties(PropertyChange change);
}
