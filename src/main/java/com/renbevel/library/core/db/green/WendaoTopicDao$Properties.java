package com.renbevel.library.core.db.green;

import a.a.a.g;

public class WendaoTopicDao$Properties {
    public final static g name = new g(0, String.class, "name", false, "NAME");
    public final static g logoPath = new g(1, String.class, "logoPath", false, "LOGO_PATH");
    /**
     * Only keyid, at ordinal 2, is marked as primary key. Ordinals must match the createTable
     * column order.
     */
    public final static g keyid = new g(2, Long.class, "keyid", true, "KEYID");
}
