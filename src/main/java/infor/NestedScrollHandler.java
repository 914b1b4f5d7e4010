/*
 * Interface of five methods taking views and ints, one of which also receives an int array named
 * consumed.
 */
package infor;

import android.view.View;

public interface NestedScrollHandler {
    void j(View view, int i, int i2, int[] consumed, int i3);

    void n(View view, int i, int i2, int i3, int i4, int i5);

    void a(View view, View view2, int i, int i2);

    boolean o(View view, View view2, int i, int i2);

    void i(View view, int i);
}
