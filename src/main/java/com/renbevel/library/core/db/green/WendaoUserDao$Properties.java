package com.renbevel.library.core.db.green;

import a.a.a.g;

/** Column properties of entity WendaoUser2. */
public class WendaoUserDao$Properties {
    /**
     * The true flag marks keyid as the primary key, matching KEYID in createTable.
     */
    public final static g keyid = new g(0, Long.class, "keyid", true, "KEYID");
    public final static g username = new g(1, String.class, "username", false, "USERNAME");
    /**
     * The property name and column are spelled "passowrd"/"PASSOWRD" and must stay so to match the
     * existing table.
     */
    public final static g password = new g(2, String.class, "passowrd", false, "PASSOWRD");
    public final static g status = new g(3, int.class, "status", false, "STATUS");
    public final static g dataopertime = new g(4, String.class, "dataopertime", false, "DATAOPERTIME");
}
