/*
 * Int identifiers for layouts as mutable public static fields; LoadingActivity sets
 * activity_loading and TianqiDetailActivity sets city_tianqi_detail as their content views.
 */
package com.renbevel.library;

public final class LayoutRes {

    public static int activity_loading = 2130903040;
    public static int city_tianqi_detail = 2130903048;
    public static int custom_notification = 2130903056;
    public static int drop_down_list_footer = 2130903063;
    public static int drop_down_list_header = 2130903064;
    public static int favourites_listview_item = 2130903068;
    public static int flash_main_item = 2130903070;
    public static int gridview_item = 2130903075;
    public static int main = 2130903082;
    public static int plate_name_list_item = 2130903115;
    public static int productcontent = 2130903121;
    public static int setting_center = 2130903129;
    public static int shouye_guanggao = 2130903134;
    public static int welcome_container = 2130903164;
}
