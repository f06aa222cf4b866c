package com.renbevel.library.core.db.green;

import a.a.a.g;

import java.util.Date;

public class WendaoRssDao$Properties {
    /**
     * Key column _id sits at ordinal 0.
     */
    public final static g id = new g(0, Long.class, "id", true, "_id");
    public final static g name = new g(1, String.class, "name", false, "NAME");
    public final static g imgurl = new g(2, String.class, "imgurl", false, "IMGURL");
    /**
     * Stored as an INTEGER holding milliseconds, not as text.
     */
    public final static g dateCreation = new g(3, Date.class, "dateCreation", false, "DATE_CREATION");
    public final static g paperId = new g(4, Long.class, "paperId", false, "PAPER_ID");
}
