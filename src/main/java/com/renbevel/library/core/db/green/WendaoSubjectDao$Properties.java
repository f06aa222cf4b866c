package com.renbevel.library.core.db.green;

import a.a.a.g;

public class WendaoSubjectDao$Properties {
    public final static g keyid = new g(0, Long.class, "keyid", true, "KEYID");
    public final static g id = new g(1, String.class, "id", false, "ID");
    public final static g paperId = new g(2, String.class, "paperId", false, "PAPER_ID");
    public final static g name = new g(3, String.class, "name", false, "NAME");
    /**
     * The property name differs from the doubled-underscore column name LOGO__PATH. Both strings
     * must stay as they are.
     */
    public final static g logoPath = new g(4, String.class, "LOGO_PATH", false, "LOGO__PATH");
    /**
     * The same naming rule applies here, with column USER__LEVEL.
     */
    public final static g userLevel = new g(5, String.class, "USER_LEVEL", false, "USER__LEVEL");
}
