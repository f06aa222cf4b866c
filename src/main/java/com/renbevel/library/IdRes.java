/*
 * Int identifiers for views as mutable public static fields with no behaviour. LoadingActivity
 * finds its image with loadingimage, and TianqiDetailActivity reads flashTopLayout, back and every
 * tianqi_ id through findViewById; the activities read no other id.
 */
package com.renbevel.library;

public final class IdRes {

    /**
     * Found by LoadingActivity.onCreate and cast to SmartImageView, so the view with this id in
     * activity_loading must be one.
     */
    public static int loadingimage = 2131558688;
    public static int layout = 2131558709;
    /**
     * TianqiDetailActivity casts this view to RelativeLayout and gives it
     * RelativeLayout.LayoutParams, so it must be a RelativeLayout.
     */
    public static int flashTopLayout = 2131558710;
    public static int tianqi_cityname = 2131558711;
    public static int layout_buttom = 2131558712;
    public static int tianqi_mingtian_img = 2131558713;
    public static int tianqi_temp2 = 2131558714;
    /**
     * Values are not in declaration order: tianqi_houtian_img holds a larger value than
     * tianqi_weather2 and layout2, which is declared after it, so no id may be derived from its
     * position.
     */
    public static int tianqi_houtian_img = 2131558717;
    public static int tianqi_weather2 = 2131558715;
    public static int tianqi_temp3 = 2131558718;
    public static int tianqi_weather3 = 2131558719;
    public static int tianqi_jintian_img = 2131558720;
    public static int tianqi_weather1 = 2131558721;
    public static int tianqi_temp1 = 2131558722;
    public static int tianqi_dateandweek = 2131558723;
    public static int tianqi_wind1 = 2131558724;
    public static int layout2 = 2131558716;
    /**
     * TianqiDetailActivity attaches a FinishClickListener to the button found with this id.
     */
    public static int back = 2131558408;
    public static int item_title = 2131558727;
    public static int favourites_listcontent_item = 2131558795;
    public static int favoriteTop = 2131558796;
    public static int favouriteId = 2131558797;
    public static int tagimg = 2131558798;
    public static int delimg = 2131558801;
    public static int favourites_item_title = 2131558799;
    public static int favourites_item_date = 2131558800;
    public static int favourites_item_paper_summary = 2131558802;
    public static int favourites_item_paper_name = 2131558803;
    public static int item_img = 2131558769;
    public static int processbar = 2131558770;
    public static int item_name = 2131558819;
    public static int item_content = 2131558807;
    public static int item_pages = 2131558808;
    public static int item_magic = 2131558809;
    public static int item_version_id = 2131558810;
    public static int item_headline = 2131558811;
    public static int ads_pic = 2131558875;
    public static int ads_text = 2131559060;
    public static int paper_name = 2131558888;
    public static int paper_image = 2131558978;
    public static int personalCenterContainer = 2131558990;
    public static int plateName = 2131558992;
    public static int welcomeFrame = 2131559147;
    public static int isMagic = 2131558993;
    public static int drop_down_list_footer_progress_bar = 2131558780;
    public static int drop_down_list_footer_button = 2131558781;
    public static int drop_down_list_header_progress_bar = 2131558782;
    public static int drop_down_list_header_default_text_layout = 2131558783;
    public static int drop_down_list_header_image = 2131558784;
    public static int drop_down_list_header_default_text = 2131558785;
    public static int drop_down_list_header_second_text = 2131558786;
    public static int none = 2131558674;
    public static int triangle = 2131558675;
    public static int underline = 2131558676;
    public static int bottom = 2131558677;
    public static int top = 2131558678;
}
