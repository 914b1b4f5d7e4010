/*
 * Enumerates exactly two choices, SAVE and DISCARD, with no stored value.
 */
package com.branerix.dashboards.dashboard.widget;

public enum WidgetSaveChoice {
    SAVE, DISCARD
}
