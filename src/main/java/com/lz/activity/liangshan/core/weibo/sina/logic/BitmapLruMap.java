/*
 * Holds the strong tier of AsyncImageLoader's cache in access order and demotes overflow into the
 * loader's soft map.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class BitmapLruMap extends LinkedHashMap {
    final AsyncImageLoader loader;

    BitmapLruMap(AsyncImageLoader asyncImageLoader, int i, float f, boolean flag) {
        super(i, f, flag);
        loader = asyncImageLoader;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        boolean flag = false;
        // Runs after each put: the 11th entry moves the least recently used bitmap into a
        // SoftReference and removes it, keeping ten.
        if (size() > 10) {
            loader.softCache.put(eldest.getKey(), new SoftReference(eldest.getValue()));
            flag = true;
        }
        return flag;
    }
}
