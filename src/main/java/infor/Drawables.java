/*
 * Drawable resource ids for sign-in button images and a few related icons. All but the last are
 * literal values, which are right only while they match the ids the build assigns. The last is
 * copied from the app module's generated R class, so it follows the id that build produces. Static
 * final int literals are inlined into callers at compile time, so changing a literal needs its
 * callers recompiled.
 */
package infor;

public final class Drawables {
    public static final int common_google_signin_btn_icon_dark = 0x7f080194;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080195;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080196;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080197;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080198;
    public static final int common_google_signin_btn_icon_light = 0x7f080199;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f08019a;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f08019b;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08019c;
    public static final int common_google_signin_btn_text_dark = 0x7f08019d;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f08019e;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08019f;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801a0;
    public static final int common_google_signin_btn_text_disabled = 0x7f0801a1;
    public static final int common_google_signin_btn_text_light = 0x7f0801a2;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0801a3;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0801a4;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801a5;
    public static final int common_full_open_on_phone = 0x7f080193;
    public static final int googleg_disabled_color_18 = 0x7f080222;
    public static final int googleg_standard_color_18 = 0x7f080223;
    /**
     * Taken from R.drawable instead of a literal, so a regenerated resource table changes this
     * value with it.
     */
    public static final int cui_get_started_qr_infor_com = com.branerix.Dashboards.R.drawable.cui_get_started_qr_infor_com;
}
