/*
 * Holds an area's int id and name; the name can be set only through the two-argument constructor,
 * since there is no name setter.
 */
package com.lz.activity.liangshan.core.db.bean;

public class Area {
    private int id;
    private String name;

    public Area() {
    }

    public Area(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
