/*
 * Inclusive range of whole numbers from min to max, used as a filter on Comparable values.
 * Equality and hash depend on min and max alone.
 */
package infor;

import kotlin.ranges.IntRange;

public final class FpsRange implements Marker9, ComparableFilter {
    public final IntRange range;
    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        range = new IntRange(min, max);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean matches(Comparable value) {
        // The value must be a Number, or this cast throws ClassCastException. intValue truncates,
        // so 29.9 is tested as 29.
        int v = ((Number) value).intValue();
        // When min is above max, the IntRange is empty and nothing matches.
        return range.getFirst() <= v && v <= range.getLast();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FpsRange) {
                final FpsRange fpsRange = (FpsRange) other;
                return min == fpsRange.min && max == fpsRange.max;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        final int minValue = min;
        final int maxValue = max;
        // For min 15 and max 30: 15 * 31 + 30 = 495.
        return minValue * 31 + maxValue;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("FpsRange(min=");
        builder.append(min);
        builder.append(", max=");
        return builder.append(max).append(")").toString();
    }
}
