/*
 * Keeps ordered name/value string pairs in two parallel lists that every add and remove change
 * together, so index i of one matches index i of the other. Duplicate names are allowed, and
 * getValue(String) and remove act on the first match.
 */
package com.lz.activity.liangshan.core.weibo.sina.net;

import android.text.TextUtils;

import java.util.ArrayList;

public class NameValueList {
    private ArrayList keys = new ArrayList();
    private ArrayList values = new ArrayList();

    private int indexOfKey(String key) {
        if (keys.contains(key))
            return keys.indexOf(key);

        return -1;
    }

    public int size() {
        return keys.size();
    }

    public String getKey(int index) {
        // An out-of-range index gives an empty string here, but getValue(int) gives null.
        if (index < 0 || index >= keys.size()) {
            return "";
        }
        return (String) keys.get(index);
    }

    public void remove(String key) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            keys.remove(index);
            values.remove(index);
        }
    }

    public void put(String key, int value) {
        keys.add(key);
        values.add(String.valueOf(value));
    }

    public void put(String key, long value) {
        keys.add(key);
        values.add(String.valueOf(value));
    }

    public void put(String key, String value) {
        // A pair with an empty or null key or value is dropped silently, unlike the numeric
        // overloads, which always add.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            keys.add(key);
            values.add(value);
        }
    }

    public String getValue(int index) {
        if (index < 0 || index >= keys.size()) {
            return null;
        }
        return (String) values.get(index);
    }

    public String getValue(String name) {
        int index = indexOfKey(name);

        if (index < 0 || index >= keys.size()) {
            return null;
        }
        return (String) values.get(index);
    }
}
