/*
 * Int identifiers for color resources, held as mutable public static fields with no behaviour;
 * GlobalCore and the activities don't read them. A color is obtained by passing one of these ids
 * to the Resources color lookup, not by using the field value as a color, since the field holds
 * only the identifier.
 */
package com.renbevel.library;

public final class ColorRes {

    public static int sub_textselectorcolor = 2131230720;
    public static int white = 2131230721;
    public static int black = 2131230722;
    public static int unfocused = 2131230723;
    public static int pressed = 2131230724;
    public static int selected = 2131230725;
    public static int focused = 2131230726;
    public static int lightgreen = 2131230727;
    public static int transparent = 2131230728;
    public static int text_num_gray = 2131230729;
    public static int dialog_title_blue = 2131230730;
    public static int text_gray = 2131230731;
    public static int background_color = 2131230732;
    public static int line_color = 2131230733;
    public static int detail_color = 2131230734;
    public static int red = 2131230735;
    public static int redoff = 2131230736;
    public static int titleColor = 2131230737;
    public static int hb_topbg = 2131230738;
    public static int vpi__background_holo_dark = 2131230739;
    public static int vpi__background_holo_light = 2131230740;
    public static int vpi__bright_foreground_holo_dark = 2131230741;
    public static int vpi__bright_foreground_holo_light = 2131230742;
    public static int vpi__bright_foreground_disabled_holo_dark = 2131230743;
    public static int vpi__bright_foreground_disabled_holo_light = 2131230744;
    public static int vpi__bright_foreground_inverse_holo_dark = 2131230745;
    public static int vpi__bright_foreground_inverse_holo_light = 2131230746;
    public static int drop_down_list_header_font_color = 2131230747;
    public static int drop_down_list_header_second_font_color = 2131230748;
    public static int drop_down_list_footer_font_color = 2131230749;
    public static int default_circle_indicator_fill_color = 2131230750;
    public static int default_circle_indicator_page_color = 2131230751;
    public static int default_circle_indicator_stroke_color = 2131230752;
    public static int default_line_indicator_selected_color = 2131230753;
    public static int default_line_indicator_unselected_color = 2131230754;
    /**
     * The values skip ahead here rather than continuing one past
     * default_line_indicator_unselected_color, so ids in this class do not form one unbroken run
     * and no id should be computed from another by adding an offset.
     */
    public static int vpi__dark_theme = 2131230763;
    public static int vpi__light_theme = 2131230764;
}
