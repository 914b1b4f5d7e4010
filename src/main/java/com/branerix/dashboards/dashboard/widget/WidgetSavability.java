package com.branerix.dashboards.dashboard.widget;

/**
 * Describes if a {@link WidgetModel} requires saving.
 */
public enum WidgetSavability {
    /** {@code 0} Modifications have been saved. */
    SAVED(0),

    /** {@code 1} There are modifications that can be saved. */
    SAVABLE(1),

    /** {@code 2} There are unsaved modifications that need the user's interaction. */
    NEEDS_USER_INTERACTION(2),

    /** {@code 3} The modifications cannot be saved. */
    UNSAVABLE(3);

    /**
     * Each value equals the constant's ordinal, from 0 for SAVED to 3 for UNSAVABLE.
     */
    public final int value;

    private WidgetSavability(int value) {
        this.value = value;
    }
}
