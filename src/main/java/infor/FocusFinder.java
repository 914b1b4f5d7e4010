/*
 * Geometry helpers for directional focus search over Android Rects, keyed by the codes 17, 33, 66
 * and 130, which the edge comparisons treat as left, up, right and down; any other code throws
 * IllegalArgumentException. overlapsInDirection and getGapInDirection feed isBetterCandidate,
 * which weighs two rectangles against a source, while getCenterDistance and isBeyondInDirection
 * are standalone measures. BeamComparator sorts items by bounds that its provider writes into two
 * reused scratch Rects.
 */
package infor;

import android.graphics.Rect;

import java.util.Comparator;

public class FocusFinder {
    /**
     * Returns true only when rect1 shares the source's perpendicular span and rect2 does not; then
     * it is true if rect2 is not wholly past the source's leading edge or the direction is
     * horizontal, otherwise rect1's gap is weighed against how far rect2's matching edge extends.
     * Example for up: source.top 100 and rect1.bottom 80 give gap 20, rect2.top 50 gives 100 - 50
     * = 50, and 20 < 50 returns true.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        boolean bestIntersectsNew = overlapsInDirection(direction, source, rect1);
        boolean candidateIntersectsNew = overlapsInDirection(direction, source, rect2);
        if (!candidateIntersectsNew && bestIntersectsNew) {
            boolean candidateIsBeyond;
            switch(direction) {
                case 17:
                    candidateIsBeyond = source.left >= rect2.right;
                    break;
                case 33:
                    candidateIsBeyond = source.top >= rect2.bottom;
                    break;
                case 66:
                    candidateIsBeyond = source.right <= rect2.left;
                    break;
                case 130:
                    candidateIsBeyond = source.bottom <= rect2.top;
                    break;
                default:
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }

            if (!candidateIsBeyond) {
                return true;
            } else if (direction != 17 && direction != 66) {
                int gap = getGapInDirection(direction, source, rect1);
                int farEdge;
                int nearEdge;
                switch(direction) {
                    case 17:
                        farEdge = source.left;
                        nearEdge = rect2.left;
                        break;
                    case 33:
                        farEdge = source.top;
                        nearEdge = rect2.top;
                        break;
                    case 66:
                        farEdge = rect2.right;
                        nearEdge = source.right;
                        break;
                    case 130:
                        farEdge = rect2.bottom;
                        nearEdge = source.bottom;
                        break;
                    default:
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }

                // The threshold is floored at 1, so when rect2's edge does not extend past the
                // source's, only a touching or overlapping rect1 (gap 0) yields true.
                return gap < Math.max(1, farEdge - nearEdge);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Measures misalignment on the axis across the direction of travel, using integer halves.
     * Example for left: source top 0 height 10 centers at 5, rect top 20 height 6 centers at 23,
     * distance 18.
     */
    public static int getCenterDistance(int direction, Rect source, Rect rect) {
        switch(direction) {
            case 17:
            case 66:
                return Math.abs(source.top + source.height() / 2 - (rect.top + rect.height() / 2));
            case 33:
            case 130:
                return Math.abs(source.left + source.width() / 2 - (rect.left + rect.width() / 2));
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Distance from the source's leading edge to rect2's facing edge, clamped at 0 when they touch
     * or overlap. Example for left: source.left 100 and rect2.right 70 give 30, while rect2.right
     * 120 gives 0.
     */
    public static int getGapInDirection(int direction, Rect source, Rect rect2) {
        int from;
        int to;
        switch(direction) {
            case 17:
                from = source.left;
                to = rect2.right;
                break;
            case 33:
                from = source.top;
                to = rect2.bottom;
                break;
            case 66:
                from = rect2.left;
                to = source.right;
                break;
            case 130:
                from = rect2.top;
                to = source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return Math.max(0, from - to);
    }

    /**
     * Takes direction last, unlike the other helpers. For left it is true when rect.left lies left
     * of source.left and rect either ends before the source does or ends at or before source.left;
     * the other directions mirror this. Example for left: source 100..200 with rect 50..150 gives
     * true, with rect 120..250 gives false.
     */
    public static boolean isBeyondInDirection(Rect source, Rect rect, int direction) {
        switch(direction) {
            case 17:
                return !(source.right <= rect.right && source.left < rect.right || source.left <= rect.left);
            case 33:
                return !(source.bottom <= rect.bottom && source.top < rect.bottom || source.top <= rect.top);
            case 66:
                return !(source.left >= rect.left && source.right > rect.left || source.right >= rect.right);
            case 130:
                return !(source.top >= rect.top && source.bottom > rect.top || source.bottom >= rect.bottom);
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * True when the spans across the direction of travel intersect, shared edges included:
     * vertical spans for left and right, horizontal spans for up and down. Example: rect.bottom
     * equal to source.top still counts as overlapping.
     */
    public static boolean overlapsInDirection(int direction, Rect source, Rect rect) {
        switch(direction) {
            case 17:
            case 66:
                return rect.bottom >= source.top && rect.top <= source.bottom;
            case 33:
                return rect.right >= source.left && rect.left <= source.right;
            case 130:
                return rect.right >= source.left && rect.left <= source.right;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    public interface Mapper<T, V> {
    }

    public interface RectProvider<T> {
    }

    /**
     * Sorts by top, then left, bottom and right, ascending; reverse flips only the left and right
     * comparisons. Example: equal tops with lefts 5 and 20 give -1, or 1 when reverse is true.
     */
    public static class BeamComparator<T> implements Comparator<T> {
        public final boolean reverse;
        public final RectProvider<T> rectProvider;
        /**
         * Scratch rects reused on every compare, so one comparator must not be used by two threads
         * at once.
         */
        public final Rect firstRect;
        public final Rect secondRect;

        public BeamComparator(boolean reverse, RectProvider<T> rectProvider) {
            this.firstRect = new Rect();
            this.secondRect = new Rect();
            this.reverse = reverse;
            this.rectProvider = rectProvider;
        }

        @Override
        public int compare(T first, T second) {
            Rect firstRect = this.firstRect;
            Rect secondRect = this.secondRect;
            ((BoundsSource) this.rectProvider).getBounds(first, firstRect);
            ((BoundsSource) this.rectProvider).getBounds(second, secondRect);
            if (firstRect.top < secondRect.top) {
                return -1;
            } else if (firstRect.top > secondRect.top) {
                return 1;
            } else if (firstRect.left < secondRect.left) {
                return this.reverse ? 1 : -1;
            } else if (firstRect.left > secondRect.left) {
                return this.reverse ? -1 : 1;
            } else if (firstRect.bottom < secondRect.bottom) {
                return -1;
            } else if (firstRect.bottom > secondRect.bottom) {
                return 1;
            } else if (firstRect.right < secondRect.right) {
                return this.reverse ? 1 : -1;
            } else if (firstRect.right > secondRect.right) {
                return this.reverse ? -1 : 1;
            } else {
                return 0;
            }
        }
    }
}
