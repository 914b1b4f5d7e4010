/*
 * Holds named integer identifiers as public static final fields. Fields are declared in ASCII
 * order of their names, and the values rise with that order, with gaps between runs. Most values
 * are compile-time constants copied into the code that reads them, so a changed value reaches
 * callers only when they are recompiled. The four fingerprint fields are the exception, since they
 * are set in the static block.
 */
package infor;

/**
 * Final, with an implicit public constructor; the fields are static, so an instance would carry
 * nothing.
 */
public final class ViewIds4 {

    /**
     * The accessibility entries form one unbroken run from 2131361822 through 2131361854, one
     * value per field.
     */
    public static final int accessibility_action_clickable_span = 2131361822;
    public static final int accessibility_custom_action_0 = 2131361823;
    public static final int accessibility_custom_action_1 = 2131361824;
    /**
     * Name order, not numeric order, places action_10 right after action_1: 2131361824 for _1,
     * then 2131361825 for _10.
     */
    public static final int accessibility_custom_action_10 = 2131361825;
    public static final int accessibility_custom_action_11 = 2131361826;
    public static final int accessibility_custom_action_12 = 2131361827;
    public static final int accessibility_custom_action_13 = 2131361828;
    public static final int accessibility_custom_action_14 = 2131361829;
    public static final int accessibility_custom_action_15 = 2131361830;
    public static final int accessibility_custom_action_16 = 2131361831;
    public static final int accessibility_custom_action_17 = 2131361832;
    public static final int accessibility_custom_action_18 = 2131361833;
    public static final int accessibility_custom_action_19 = 2131361834;
    /**
     * Action 2 comes only after actions 10 to 19, at 2131361835, eleven above action 1.
     */
    public static final int accessibility_custom_action_2 = 2131361835;
    public static final int accessibility_custom_action_20 = 2131361836;
    public static final int accessibility_custom_action_21 = 2131361837;
    public static final int accessibility_custom_action_22 = 2131361838;
    public static final int accessibility_custom_action_23 = 2131361839;
    public static final int accessibility_custom_action_24 = 2131361840;
    public static final int accessibility_custom_action_25 = 2131361841;
    public static final int accessibility_custom_action_26 = 2131361842;
    public static final int accessibility_custom_action_27 = 2131361843;
    public static final int accessibility_custom_action_28 = 2131361844;
    public static final int accessibility_custom_action_29 = 2131361845;
    public static final int accessibility_custom_action_3 = 2131361846;
    public static final int accessibility_custom_action_30 = 2131361847;
    public static final int accessibility_custom_action_31 = 2131361848;
    /**
     * Actions 4 through 9 close the run, ending at 2131361854 for action 9.
     */
    public static final int accessibility_custom_action_4 = 2131361849;
    public static final int accessibility_custom_action_5 = 2131361850;
    public static final int accessibility_custom_action_6 = 2131361851;
    public static final int accessibility_custom_action_7 = 2131361852;
    public static final int accessibility_custom_action_8 = 2131361853;
    public static final int accessibility_custom_action_9 = 2131361854;
    /**
     * The next run starts at 2131361864, ten above the last accessibility entry.
     */
    public static final int action_bar = 2131361864;
    public static final int action_bar_activity_content = 2131361865;
    public static final int action_bar_container = 2131361866;
    public static final int action_bar_root = 2131361867;
    public static final int action_bar_spinner = 2131361868;
    public static final int action_bar_subtitle = 2131361869;
    public static final int action_bar_title = 2131361870;
    public static final int action_container = 2131361871;
    public static final int action_context_bar = 2131361872;
    /**
     * Values skip here: action_context_bar is 2131361872 and action_divider is 2131361874, so
     * neighbouring fields need not hold consecutive values.
     */
    public static final int action_divider = 2131361874;
    public static final int action_image = 2131361878;
    public static final int action_menu_divider = 2131361880;
    public static final int action_menu_presenter = 2131361881;
    public static final int action_mode_bar = 2131361882;
    public static final int action_mode_bar_stub = 2131361883;
    public static final int action_mode_close_button = 2131361884;
    /**
     * action_text at 2131361897 follows action_mode_close_button at 2131361884; the gap between
     * neighbours varies.
     */
    public static final int action_text = 2131361897;
    public static final int actions = 2131361899;
    public static final int activity_chooser_view_content = 2131361902;
    public static final int add = 2131361903;
    public static final int alertTitle = 2131361907;
    public static final int async = 2131361937;
    public static final int blocking = 2131361958;
    public static final int buttonPanel = 2131361977;
    /**
     * checkbox precedes checked because b sorts before e, which is why its value, 2131362030, is
     * the smaller.
     */
    public static final int checkbox = 2131362030;
    public static final int checked = 2131362032;
    public static final int chronometer = 2131362041;
    public static final int content = 2131362071;
    public static final int contentPanel = 2131362072;
    public static final int custom = 2131362150;
    public static final int customPanel = 2131362151;
    public static final int decor_content_parent = 2131362175;
    public static final int default_activity_button = 2131362177;
    public static final int dialog_button = 2131362188;
    public static final int edit_query = 2131362222;
    public static final int expand_activities_button = 2131362241;
    public static final int expanded_menu = 2131362242;
    /**
     * Declared without an initializer, these four are blank finals assigned once in the static
     * block. They are not constant expressions, are read at run time, and cannot serve as switch
     * case labels.
     */
    public static final int fingerprint_description;
    public static final int fingerprint_error;
    public static final int fingerprint_icon;
    public static final int fingerprint_subtitle;
    /**
     * forever resumes the order at 2131362269. The fingerprint values set later fit between
     * expanded_menu (2131362242) and forever.
     */
    public static final int forever = 2131362269;
    public static final int fragment_container_view_tag = 2131362271;
    public static final int group_divider = 2131362287;
    public static final int home = 2131362311;
    public static final int icon = 2131362320;
    public static final int icon_group = 2131362323;
    public static final int image = 2131362331;
    public static final int info = 2131362336;
    public static final int italic = 2131362344;
    public static final int line1 = 2131362362;
    public static final int line3 = 2131362363;
    /**
     * listMode comes before list_item because uppercase M sorts ahead of the underscore in ASCII,
     * giving 2131362365 and 2131362366.
     */
    public static final int listMode = 2131362365;
    public static final int list_item = 2131362366;
    public static final int message = 2131362413;
    public static final int multiply = 2131362452;
    public static final int none = 2131362476;
    public static final int normal = 2131362477;
    public static final int notification_background = 2131362480;
    public static final int notification_main_column = 2131362481;
    public static final int notification_main_column_container = 2131362482;
    public static final int off = 2131362484;
    public static final int on = 2131362490;
    public static final int parentPanel = 2131362503;
    public static final int progress_circular = 2131362583;
    public static final int progress_horizontal = 2131362584;
    public static final int radio = 2131362634;
    public static final int right_icon = 2131362649;
    public static final int right_side = 2131362650;
    public static final int screen = 2131362671;
    public static final int scrollIndicatorDown = 2131362675;
    public static final int scrollIndicatorUp = 2131362676;
    public static final int scrollView = 2131362677;
    public static final int search_badge = 2131362679;
    public static final int search_bar = 2131362680;
    public static final int search_button = 2131362681;
    public static final int search_close_btn = 2131362682;
    public static final int search_edit_frame = 2131362683;
    public static final int search_go_btn = 2131362684;
    public static final int search_mag_icon = 2131362685;
    public static final int search_plate = 2131362686;
    public static final int search_src_text = 2131362688;
    public static final int search_voice_btn = 2131362689;
    public static final int select_dialog_listview = 2131362700;
    public static final int shortcut = 2131362766;
    public static final int spacer = 2131362790;
    public static final int split_action_bar = 2131362797;
    public static final int src_atop = 2131362802;
    public static final int src_in = 2131362803;
    public static final int src_over = 2131362804;
    public static final int submenuarrow = 2131362826;
    public static final int submit_area = 2131362827;
    public static final int tabMode = 2131362834;
    public static final int tag_accessibility_actions = 2131362836;
    public static final int tag_accessibility_clickable_spans = 2131362837;
    public static final int tag_accessibility_heading = 2131362838;
    public static final int tag_accessibility_pane_title = 2131362839;
    public static final int tag_screen_reader_focusable = 2131362843;
    public static final int tag_transition_group = 2131362845;
    public static final int tag_unhandled_key_event_manager = 2131362846;
    public static final int tag_unhandled_key_listeners = 2131362847;
    /**
     * text, text2 and textSpacerNoButtons follow the same rule: a longer name comes after its
     * prefix, and the digit 2 sorts before uppercase S.
     */
    public static final int text = 2131362859;
    public static final int text2 = 2131362860;
    public static final int textSpacerNoButtons = 2131362862;
    public static final int textSpacerNoTitle = 2131362863;
    public static final int time = 2131362883;
    public static final int title = 2131362884;
    /**
     * titleDividerNoCustom (2131362885) precedes title_template (2131362887), again uppercase
     * before underscore.
     */
    public static final int titleDividerNoCustom = 2131362885;
    public static final int title_template = 2131362887;
    public static final int topPanel = 2131362902;
    public static final int unchecked = 2131362917;
    public static final int uniform = 2131362918;
    public static final int up = 2131362920;
    public static final int visible_removing_fragment_view_tag = 2131362948;
    /**
     * Largest value in the class and last in name order.
     */
    public static final int wrap_content = 2131363031;

    static {
        // The four values are consecutive, from 2131362255 to 2131362258.
        fingerprint_description = 2131362255;
        fingerprint_error = 2131362256;
        fingerprint_icon = 2131362257;
        fingerprint_subtitle = 2131362258;
    }

}
