/*
 * Copies three styleable arrays from R along with the attribute indexes that belong to each one:
 * CUIRowItem, CUIRowSection and CUITriangleView. Each value is read from R when the class
 * initializes, so it matches the generated resources. An index is meaningful only against a
 * TypedArray that was obtained with its own array.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's styleables of the row, section and triangle views.
 */
public final class StyleableRes {
    /**
     * Pass this array when obtaining styled attributes. Each CUIRowItem_* index below is a
     * position in the resulting TypedArray, covering the arrow, button, checkbox, custom layout,
     * descriptions and hints, edit text, enabled state, label options, separator move and type.
     */
    public static final int[] CUIRowItem = R.styleable.CUIRowItem;
    public static final int CUIRowItem_row_item_arrow = R.styleable.CUIRowItem_row_item_arrow;
    public static final int CUIRowItem_row_item_button = R.styleable.CUIRowItem_row_item_button;
    public static final int CUIRowItem_row_item_checkbox = R.styleable.CUIRowItem_row_item_checkbox;
    public static final int CUIRowItem_row_item_custom_layout = R.styleable.CUIRowItem_row_item_custom_layout;
    public static final int CUIRowItem_row_item_description = R.styleable.CUIRowItem_row_item_description;
    public static final int CUIRowItem_row_item_description_hint = R.styleable.CUIRowItem_row_item_description_hint;
    public static final int CUIRowItem_row_item_edit_text = R.styleable.CUIRowItem_row_item_edit_text;
    public static final int CUIRowItem_row_item_enabled = R.styleable.CUIRowItem_row_item_enabled;
    public static final int CUIRowItem_row_item_label = R.styleable.CUIRowItem_row_item_label;
    public static final int CUIRowItem_row_item_label_caps = R.styleable.CUIRowItem_row_item_label_caps;
    public static final int CUIRowItem_row_item_label_icon = R.styleable.CUIRowItem_row_item_label_icon;
    public static final int CUIRowItem_row_item_move_separator = R.styleable.CUIRowItem_row_item_move_separator;
    public static final int CUIRowItem_row_item_secondary_description = R.styleable.CUIRowItem_row_item_secondary_description;
    public static final int CUIRowItem_row_item_secondary_description_hint = R.styleable.CUIRowItem_row_item_secondary_description_hint;
    public static final int CUIRowItem_row_item_type = R.styleable.CUIRowItem_row_item_type;
    /**
     * Has a single index, row_section_label.
     */
    public static final int[] CUIRowSection = R.styleable.CUIRowSection;
    public static final int CUIRowSection_row_section_label = R.styleable.CUIRowSection_row_section_label;
    /**
     * The color and direction indexes below apply only to TypedArrays read with this array.
     */
    public static final int[] CUITriangleView = R.styleable.CUITriangleView;
    public static final int CUITriangleView_color = R.styleable.CUITriangleView_color;
    public static final int CUITriangleView_direction = R.styleable.CUITriangleView_direction;
}
