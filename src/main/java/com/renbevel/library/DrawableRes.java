/*
 * Int identifiers for drawable resources as mutable public static fields with no behaviour;
 * GlobalCore and the activities don't read them. Each value is an identifier to pass to a drawable
 * lookup, not image data.
 */
package com.renbevel.library;

public final class DrawableRes {

    /**
     * tag is declared first, but its value is above most of the entries after it, so values here
     * do not follow declaration order and no code should rely on that order.
     */
    public static int tag = 2130837780;
    public static int app_icon = 2130837506;
    public static int arrow = 2130837508;
    public static int back_btn = 2130837514;
    public static int back_off = 2130837515;
    public static int back_on = 2130837516;
    public static int base_tabpager_indicator_selected = 2130837520;
    public static int drop_down_list_arrow = 2130837576;
    public static int et_indeicator = 2130837585;
    public static int hb_tianqiyubao_top = 2130837610;
    public static int hb_weather_background = 2130837611;
    public static int ic_magic = 2130837626;
    public static int ic_pressed = 2130837627;
    public static int loadfailed_image = 2130837647;
    public static int loading_image = 2130837649;
    public static int loadwait_image = 2130837650;
    public static int lz_flash_ads_textbg = 2130837701;
    public static int lz_image_loadinglogo = 2130837702;
    public static int lz_seekbarbg_bottom_bar = 2130837703;
    public static int selector_tabtext = 2130837746;
    public static int share_picture = 2130837751;
    public static int tab_indicator = 2130837779;
    public static int vpi__tab_indicator = 2130837791;
    public static int vpi__tab_selected_focused_holo = 2130837792;
    public static int vpi__tab_selected_holo = 2130837793;
    public static int vpi__tab_selected_pressed_holo = 2130837794;
    public static int vpi__tab_unselected_focused_holo = 2130837795;
    public static int vpi__tab_unselected_holo = 2130837796;
    public static int vpi__tab_unselected_pressed_holo = 2130837797;
    public static int translucent_background = 2130837808;
}
