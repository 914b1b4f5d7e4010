/*
 * A raw Comparator that orders PointF values by ascending y only, so points with equal y compare
 * as equal; non-PointF arguments throw ClassCastException.
 */
package infor;

import android.graphics.PointF;

import java.util.Comparator;

public final class YComparator implements Comparator {

    @Override
    public final int compare(Object f, Object s) {
        PointF first = (PointF) f;
        PointF second = (PointF) s;
        int index = Drawing.DEFAULT_INDEX;
        return Float.compare(first.y, second.y);
    }

    public static final infor.YComparator INSTANCE = new infor.YComparator();
}
