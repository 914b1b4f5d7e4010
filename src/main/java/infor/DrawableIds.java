/*
 * Holds drawable resource ids as int constants: most are written as literal values, one is
 * assigned in a static initializer, and the rest are copied from the generated R.drawable class
 * when this class initializes.
 */
package infor;

import com.branerix.Dashboards.R;

public final class DrawableIds {

    /**
     * Declared blank and assigned in the static block, so unlike the literal fields below it is
     * not a compile-time constant; callers read it from this class at run time instead of inlining
     * the value.
     */
    public static final int abc_vector_test;
    public static final int notification_action_background = 2131231418;
    public static final int notification_bg = 2131231419;
    public static final int notification_bg_low = 2131231420;
    public static final int notification_bg_low_normal = 2131231421;
    public static final int notification_bg_low_pressed = 2131231422;
    public static final int notification_bg_normal = 2131231423;
    public static final int notification_bg_normal_pressed = 2131231424;
    public static final int notification_icon_background = 2131231425;
    public static final int notification_template_icon_bg = 2131231426;
    public static final int notification_template_icon_low_bg = 2131231427;
    public static final int notification_tile_bg = 2131231428;
    public static final int notify_panel_notification_icon_bg = 2131231429;

    static {
        abc_vector_test = 2131230804;
    }
    /**
     * These copy R.drawable values during class initialization, after the static block, because
     * static initializers run in textual order.
     */
    public static final int cui_pin_filled = R.drawable.cui_pin_filled;
    public static final int ic_mdm_indication_lunchbox_24dp = R.drawable.ic_mdm_indication_lunchbox_24dp;
    public static final int cui_list_selectable_item_background = R.drawable.cui_list_selectable_item_background;
    public static final int ic_delete_black_24dp = R.drawable.ic_delete_black_24dp;
    public static final int cui_favorite_star_filled = R.drawable.cui_favorite_star_filled;
    public static final int cui_favorite_star_unchecked = R.drawable.cui_favorite_star_unchecked;
    public static final int focus_inner = R.drawable.focus_inner;
    public static final int focus_outer = R.drawable.focus_outer;
}
