/*
 * Contract exposing a name, column and row counts, and corner Points.
 */
package infor;

import android.graphics.Point;

public interface ScreenGeometry {

  String getName();

  int getColumnCount();

  int getRowCount();

  Point[] getCorners();
}
