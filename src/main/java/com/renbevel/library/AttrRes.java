/*
 * Holds int identifiers for style and attribute entries as public static fields, with no behaviour
 * of its own; GlobalCore and the activities don't read them. Because the fields are not final they
 * are not compile-time constants, so each use reads the field at run time and any code may
 * reassign one, changing what every later lookup with it resolves to.
 */
package com.renbevel.library;

/**
 * Marked final so it can't be subclassed; with no constructor declared, Java still supplies a
 * public no-argument one, though an instance would carry no state.
 */
public final class AttrRes {
    public static int isDropDownStyle = 2130771968;
    public static int isOnBottomStyle = 2130771969;
    public static int isAutoLoadOnBottom = 2130771970;
    public static int vpiCirclePageIndicatorStyle = 2130771971;
    public static int vpiIconPageIndicatorStyle = 2130771972;
    public static int vpiLinePageIndicatorStyle = 2130771973;
    public static int vpiTitlePageIndicatorStyle = 2130771974;
    public static int vpiTabPageIndicatorStyle = 2130771975;
    public static int vpiUnderlinePageIndicatorStyle = 2130771976;
    public static int centered = 2130771977;
    public static int selectedColor = 2130771978;
    public static int strokeWidth = 2130771979;
    public static int unselectedColor = 2130771980;
    public static int fillColor = 2130771981;
    public static int pageColor = 2130771982;
    public static int radius = 2130771983;
    public static int snap = 2130771984;
    public static int strokeColor = 2130771985;
    public static int lineWidth = 2130771986;
    public static int gapWidth = 2130771987;
    public static int clipPadding = 2130771988;
    public static int footerColor = 2130771989;
    public static int footerLineHeight = 2130771990;
    public static int footerIndicatorStyle = 2130771991;
    public static int footerIndicatorHeight = 2130771992;
    public static int footerIndicatorUnderlinePadding = 2130771993;
    public static int footerPadding = 2130771994;
    public static int linePosition = 2130771995;
    public static int selectedBold = 2130771996;
    public static int titlePadding = 2130771997;
    public static int topPadding = 2130771998;
    public static int fades = 2130771999;
    public static int fadeDelay = 2130772000;
    public static int fadeLength = 2130772001;
}
