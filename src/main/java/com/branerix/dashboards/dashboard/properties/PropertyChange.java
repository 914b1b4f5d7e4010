/*
 * Carries a changed dashboard, an integer target, an optional old name and the set of change
 * kinds. Duplicate kinds collapse into one entry in the set, and passing no kinds gives an empty
 * set.
 */
package com.branerix.dashboards.dashboard.properties;

import com.branerix.dashboards.dashboard.model.Dashboard;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PropertyChange {
    public enum ChangeType {
        TITLE, UNIQUE_NAME, DESCRIPTION, BACKGROUND, LAYOUT, LAYOUT_CANCEL
    }

    public Dashboard dashboard;
    public Set<ChangeType> changeTypes;
    public String oldName;
    public int target;

    public PropertyChange(Dashboard dashboard, int target, ChangeType... types) {
        this.dashboard = dashboard;
        this.target = target;
        changeTypes = new HashSet<PropertyChange.ChangeType>(Arrays.asList(types));
    }
}
