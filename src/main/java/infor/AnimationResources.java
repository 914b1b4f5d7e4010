/*
 * Holds int identifiers for animation resources as public static constants for callers that need
 * an animation id. Most fields are initialised with literals, so they are compile-time constants
 * that the Java compiler copies into every class that reads them. The four cui_ fields get their
 * values in the static initializer from the R.anim class of com.branerix.Dashboards instead, so
 * reads of them go through the field at run time and trigger this class's initialisation.
 */
package infor;

public final class AnimationResources
{
    /**
     * A literal constant: callers compiled against this value keep their inlined copy, so changing
     * it here affects only code that is compiled again.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
    /**
     * Blank final with no literal, so the compiler requires the static block below to assign it
     * exactly once.
     */
    public static final int cui_slide_in_bottom;
    public static final int cui_slide_in_top;
    public static final int cui_slide_out_bottom;
    public static final int cui_slide_out_top;
    public static final int design_bottom_sheet_slide_in = 2130772003;
    public static final int design_bottom_sheet_slide_out = 2130772004;
    public static final int design_snackbar_in = 2130772005;
    public static final int design_snackbar_out = 2130772006;
    public static final int fragment_fast_out_extra_slow_in = 2130772007;
    public static final int mtrl_bottom_sheet_slide_in = 2130772008;
    public static final int mtrl_bottom_sheet_slide_out = 2130772009;
    public static final int mtrl_card_lowers_interpolator = 2130772010;

    static {
        // These assignments copy the values from the other R.anim class during class
        // initialisation, so the two stay equal without repeating numbers here.
        cui_slide_in_bottom = com.branerix.Dashboards.R.anim.cui_slide_in_bottom;
        cui_slide_in_top = com.branerix.Dashboards.R.anim.cui_slide_in_top;
        cui_slide_out_bottom = com.branerix.Dashboards.R.anim.cui_slide_out_bottom;
        cui_slide_out_top = com.branerix.Dashboards.R.anim.cui_slide_out_top;
    }
}
