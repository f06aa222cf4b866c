package com.renbevel.library.core.db.green;

import a.a.a.g;

import java.util.Date;

/** Column properties of entity Wendaofavourite. */
public class WendaofavouriteDao$Properties {
    /**
     * Only keyid is flagged as the primary key; id is an ordinary text column.
     */
    public final static g keyid = new g(0, Long.class, "keyid", true, "KEYID");
    public final static g id = new g(1, String.class, "id", false, "ID");
    public final static g title = new g(2, String.class, "title", false, "TITLE");
    public final static g paperName = new g(3, String.class, "paperName", false, "PAPER_NAME");
    public final static g favouritePath = new g(4, String.class, "favouritePath", false, "FAVOURITE_PATH");
    public final static g originPath = new g(5, String.class, "originPath", false, "ORIGIN_PATH");
    public final static g internetpath = new g(6, String.class, "internetpath", false, "INTERNETPATH");
    /**
     * Declared as Date while the column is INTEGER; the DAO converts by epoch milliseconds.
     */
    public final static g dateCreation = new g(7, Date.class, "dateCreation", false, "DATE_CREATION");
    public final static g summary = new g(8, String.class, "summary", false, "SUMMARY");
    public final static g plateId = new g(9, String.class, "plateId", false, "PLATE_ID");
}
