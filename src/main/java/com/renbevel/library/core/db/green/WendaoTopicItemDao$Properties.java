package com.renbevel.library.core.db.green;

import a.a.a.g;

/** Column properties of entity WendaoTopicItem. */
public class WendaoTopicItemDao$Properties {
    /**
     * The first argument is the column index and must agree with createTable and the bind and read
     * positions; the fourth marks the primary key, false for every column here.
     */
    public final static g newsFlashId = new g(0, String.class, "newsFlashId", false, "NEWS_FLASH_ID");
    public final static g image = new g(1, String.class, "image", false, "IMAGE");
    public final static g title = new g(2, String.class, "title", false, "TITLE");
    public final static g abstractContent = new g(3, String.class, "abstractContent", false, "ABSTRACT_CONTENT");
    public final static g idEnd = new g(4, String.class, "idEnd", false, "ID_END");
    public final static g date = new g(5, String.class, "date", false, "DATE");
    public final static g source = new g(6, String.class, "source", false, "SOURCE");
    /**
     * Although named id, this is not flagged as the primary key.
     */
    public final static g id = new g(7, Long.class, "id", false, "ID");
}
