package com.renbevel.library.core.db.green;

import a.a.a.g;

/**
 * Ordinals must follow the createTable column order.
 */
public class WendaoCategoryDao$Properties {
    public final static g name = new g(0, String.class, "name", false, "NAME");
    public final static g id = new g(1, long.class, "id", false, "ID");
}
