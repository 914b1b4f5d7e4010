/*
 * Copies seven dimension resource ids from R into constants for the bottom-sheet picker width, the
 * circle image radius, large menu icons and text-input helper spacing. Each holds the same int as
 * its R field, so the two can be used interchangeably.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's dimensions.
 */
public final class Dimens {
    public static final int cui_bottom_sheet_picker_width = R.dimen.cui_bottom_sheet_picker_width;
    public static final int cui_circle_image_view_square_radius = R.dimen.cui_circle_image_view_square_radius;
    public static final int cui_menu_icon_size_large_list = R.dimen.cui_menu_icon_size_large_list;
    public static final int design_textinput_caption_translate_y = R.dimen.design_textinput_caption_translate_y;
    public static final int material_helper_text_default_padding_top = R.dimen.material_helper_text_default_padding_top;
    public static final int material_helper_text_font_1_3_padding_horizontal = R.dimen.material_helper_text_font_1_3_padding_horizontal;
    public static final int material_helper_text_font_1_3_padding_top = R.dimen.material_helper_text_font_1_3_padding_top;
}
