/*
 * Holds named int constants. The values are all distinct and rise in the same order as the names
 * sort alphabetically, from action0 at 2131361855 to top at 2131362901. As compile-time constants
 * they are copied into any class that uses them when that class is compiled, so changing a value
 * here reaches another class only after that class is compiled again.
 */
package infor;

public final class IdResources {

    public static final int action0 = 2131361855;
    public static final int action_container = 2131361871;
    public static final int action_divider = 2131361874;
    public static final int action_image = 2131361878;
    public static final int action_text = 2131361897;
    public static final int actions = 2131361899;
    public static final int apply_text = 2131361933;
    public static final int async = 2131361937;
    public static final int blocking = 2131361958;
    public static final int bottom = 2131361961;
    public static final int cancel_action = 2131361994;
    public static final int cancel_text = 2131361996;
    public static final int chronometer = 2131362041;
    public static final int color_picker_view = 2131362055;
    public static final int end = 2131362228;
    public static final int end_padder = 2131362232;
    public static final int forever = 2131362269;
    public static final int hex_val = 2131362308;
    public static final int icon = 2131362320;
    public static final int icon_group = 2131362323;
    public static final int info = 2131362336;
    public static final int italic = 2131362344;
    public static final int left = 2131362350;
    /**
     * line1 and line3 take consecutive values, 2131362362 and 2131362363, so a constant placed
     * between them in name order could not keep the values rising.
     */
    public static final int line1 = 2131362362;
    public static final int line3 = 2131362363;
    public static final int media_actions = 2131362407;
    public static final int new_color_panel = 2131362464;
    public static final int none = 2131362476;
    public static final int normal = 2131362477;
    public static final int notification_background = 2131362480;
    public static final int notification_main_column = 2131362481;
    public static final int notification_main_column_container = 2131362482;
    public static final int old_color_panel = 2131362489;
    public static final int right = 2131362647;
    public static final int right_icon = 2131362649;
    public static final int right_side = 2131362650;
    public static final int start = 2131362808;
    public static final int status_bar_latest_event_content = 2131362823;
    /**
     * These three constants take consecutive values, from 2131362845 to 2131362847.
     */
    public static final int tag_transition_group = 2131362845;
    public static final int tag_unhandled_key_event_manager = 2131362846;
    public static final int tag_unhandled_key_listeners = 2131362847;
    public static final int text = 2131362859;
    public static final int text2 = 2131362860;
    public static final int text_hex_wrapper = 2131362869;
    public static final int time = 2131362883;
    public static final int title = 2131362884;
    public static final int top = 2131362901;
}
