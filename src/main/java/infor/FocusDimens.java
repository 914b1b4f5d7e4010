/*
 * Exposes the focus_diameter dimension resource id as a static int constant.
 */
package infor;

public final class FocusDimens {
    public static final int focus_diameter = R.dimen.focus_diameter;
}
