/*
 * Looks up View's hidden computeFitSystemWindows(Rect, Rect) by reflection once at class load, and
 * tests whether a view lays out right to left.
 */
package infor;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public class RtlHelper {
	public static Method computeFitSystemWindowsMethod;

	static {
		try {
			computeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
			if (!computeFitSystemWindowsMethod.isAccessible()) {
				computeFitSystemWindowsMethod.setAccessible(true);
			}
		} catch (NoSuchMethodException e) {
		}
	}

	public static boolean isRtl(View view) {
		// 1 is View.LAYOUT_DIRECTION_RTL.
		return view.getLayoutDirection() == 1;
	}
}
