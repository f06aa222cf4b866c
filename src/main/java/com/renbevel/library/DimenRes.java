/*
 * Int identifiers for dimension resources as mutable public static fields, with no behaviour;
 * GlobalCore and the activities don't read them. Each field holds only an identifier, so a size
 * must be fetched by passing the id to the Resources dimension lookup, never by treating the field
 * value as pixels.
 */
package com.renbevel.library;

public final class DimenRes {
    public static int zero = 2131296256;
    public static int one = 2131296257;
    public static int five = 2131296258;
    public static int eight = 2131296259;
    public static int ten = 2131296260;
    public static int twelve = 2131296261;
    public static int fourth = 2131296262;
    public static int fiftenth = 2131296263;
    public static int sixtenth = 2131296264;
    public static int eightenth = 2131296265;
    public static int twenty = 2131296266;
    public static int twenty_four = 2131296267;
    public static int twenty_five = 2131296268;
    public static int thirty = 2131296269;
    public static int thirty_five = 2131296270;
    public static int thirty_six = 2131296271;
    public static int forty = 2131296272;
    public static int forty_five = 2131296273;
    public static int forty_eight = 2131296274;
    public static int fifty = 2131296275;
    public static int fifty_five = 2131296276;
    public static int sixty = 2131296277;
    public static int two_hundred_seventy = 2131296278;
    public static int hundred = 2131296279;
    public static int three_hundred_twenty = 2131296280;
    public static int one_hundred_thirty = 2131296281;
    public static int one_hundred_fifty = 2131296282;
    /**
     * The default_* entries follow the numbered ones with consecutive values; code refers to each
     * by field name, so their order in the class has no effect.
     */
    public static int default_circle_indicator_radius = 2131296283;
    public static int default_circle_indicator_stroke_width = 2131296284;
    public static int default_line_indicator_line_width = 2131296285;
    public static int default_line_indicator_gap_width = 2131296286;
    public static int default_line_indicator_stroke_width = 2131296287;
}
