/*
 * Exposes styleable attribute arrays and indexes from R as static fields. The int[] fields are
 * passed when obtaining styled attributes, and the int fields are positions in the resulting
 * TypedArray.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * The styleables read by the dashboard's custom views (the app's R, and ConstraintLayout's from its library).
 */
public final class Styleable {
    public static final int[] WidgetResizingArrow = R.styleable.WidgetResizingArrow;
    public static final int[] SpinnerSettingItem = R.styleable.SpinnerSettingItem;
    public static final int[] CustomOrientation = R.styleable.CustomOrientation;
    public static final int[] DashboardPropertiesItem = R.styleable.DashboardPropertiesItem;
    /**
     * The two indexes below are valid only for a TypedArray obtained with this
     * ConstraintLayout_Layout array.
     */
    public static final int[] ConstraintLayout_Layout = R.styleable.ConstraintLayout_Layout;
    public static final int ConstraintLayout_Layout_android_visibility = R.styleable.ConstraintLayout_Layout_android_visibility;
    public static final int ConstraintLayout_Layout_android_elevation = R.styleable.ConstraintLayout_Layout_android_elevation;

    /**
     * A private constructor, so the class only carries constants.
     */
    private Styleable() {
    }
}
