package com.renbevel.library.core.db.green;

import a.a.a.g;

/**
 * Ordinals 0 and 1 must match the column order in createTable.
 */
public class WendaoAreaDao$Properties {
    public final static g name = new g(0, String.class, "name", false, "NAME");
    public final static g id = new g(1, long.class, "id", false, "ID");
}
