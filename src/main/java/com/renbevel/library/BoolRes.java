/*
 * Int identifiers for boolean resources; GlobalCore.onCreate reads isReceiverPushMessage through
 * Resources.getBoolean to decide whether to schedule alarms.
 */
package com.renbevel.library;

public final class BoolRes {

    public static int isReceiverPushMessage = 2131361792;
    public static int default_circle_indicator_centered = 2131361793;
    public static int default_circle_indicator_snap = 2131361794;
    public static int default_line_indicator_centered = 2131361795;
}
