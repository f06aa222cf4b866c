package com.renbevel.library.core.db.green;

import a.a.a.g;

/**
 * The first argument of each property is its column ordinal and must match the CREATE TABLE order.
 * keyVid is the only one marked as primary key.
 */
public class VolumeBeanDao$Properties {
    public final static g id = new g(0, String.class, "id", false, "ID");
    public final static g paperId = new g(1, String.class, "paperId", false, "PAPER_ID");
    public final static g name = new g(2, String.class, "name", false, "NAME");
    public final static g publishDate = new g(3, String.class, "publishDate", false, "PUBLISH_DATE");
    public final static g keyVid = new g(4, Long.class, "key_vid", true, "KEY_VID");
}
