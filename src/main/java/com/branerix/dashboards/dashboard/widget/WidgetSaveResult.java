package com.branerix.dashboards.dashboard.widget;

import androidx.annotation.Nullable;

/**
 * Describes a result of an attempt to save a {@link WidgetModel}'s content.
 */
public enum WidgetSaveResult {
    /** Result {@code 0}: the widget's modifications were discarded. */
    MODIFICATIONS_DISCARDED(0),

    /** Result {@code 1}: the widget's modifications were saved. */
    MODIFICATIONS_SAVED(1),

    /** Result {@code 2}: the action which caused the widget to save its content was discarded. */
    ACTION_DISCARDED(2),

    /** Result {@code 3}: there were no modifications to save. */
    NO_MODIFICATIONS(3),

    /** Result {@code null}: the saving action was interrupted. */
    ACTION_INTERRUPTED(null);

    /**
     * Null only for ACTION_INTERRUPTED, so check for null before unboxing.
     */
    public final @Nullable Integer value;

    WidgetSaveResult(@Nullable Integer value) {
        this.value = value;
    }
}
