/*
 * Holds static int identifiers for named dimension resources, one per name, to pass to resource
 * lookups.
 */
package infor;

public final class NotificationDimenIds {
    /**
     * These two are assigned in the static block rather than at declaration, so they are not
     * compile-time constants. Callers read them at run time instead of having the value inlined,
     * and they cannot be used as switch case labels.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * This field and the ones below have constant initializers. The compiler inlines them into any
     * class that reads them, so a changed value reaches those classes only after they are
     * recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165284/*compat_button_inset_horizontal_material*/;
    public static final int compat_button_inset_vertical_material = 2131165285/*compat_button_inset_vertical_material*/;
    public static final int compat_button_padding_horizontal_material = 2131165286/*compat_button_padding_horizontal_material*/;
    public static final int compat_button_padding_vertical_material = 2131165287/*compat_button_padding_vertical_material*/;
    public static final int compat_control_corner_material = 2131165288/*compat_control_corner_material*/;
    public static final int compat_notification_large_icon_max_height = 2131165289/*compat_notification_large_icon_max_height*/;
    public static final int compat_notification_large_icon_max_width = 2131165290/*compat_notification_large_icon_max_width*/;
    public static final int notification_action_icon_size = 2131165684/*notification_action_icon_size*/;
    public static final int notification_action_text_size = 2131165685/*notification_action_text_size*/;
    public static final int notification_big_circle_margin = 2131165686/*notification_big_circle_margin*/;
    public static final int notification_content_margin_start = 2131165687/*notification_content_margin_start*/;
    public static final int notification_large_icon_height = 2131165688/*notification_large_icon_height*/;
    public static final int notification_large_icon_width = 2131165689/*notification_large_icon_width*/;
    public static final int notification_main_column_padding_top = 2131165690/*notification_main_column_padding_top*/;
    public static final int notification_media_narrow_margin = 2131165691/*notification_media_narrow_margin*/;
    public static final int notification_right_icon_size = 2131165692/*notification_right_icon_size*/;
    public static final int notification_right_side_padding_top = 2131165693/*notification_right_side_padding_top*/;
    public static final int notification_small_icon_background_padding = 2131165694/*notification_small_icon_background_padding*/;
    public static final int notification_small_icon_size_as_large = 2131165695/*notification_small_icon_size_as_large*/;
    public static final int notification_subtext_size = 2131165696/*notification_subtext_size*/;
    public static final int notification_top_pad = 2131165697/*notification_top_pad*/;
    public static final int notification_top_pad_large_text = 2131165698/*notification_top_pad_large_text*/;

    static {
        // Runs once, when the class is initialized, before either of the two fields can be read.
        browser_actions_context_menu_max_width = 2131165273;
        browser_actions_context_menu_min_padding = 2131165274;
    }
}
