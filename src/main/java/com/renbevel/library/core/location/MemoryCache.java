/*
 * Process-wide LRU cache whose capacity and entry sizes are both counted in kilobytes, with room
 * for one eighth of the maximum heap.
 */
package com.renbevel.library.core.location;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class MemoryCache extends LruCache {


    private static MemoryCache instance = null;

    private MemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        if (value instanceof Bitmap) {
            // A 100x100 ARGB_8888 bitmap is 40000 bytes and counts as 39; the floor of 1 keeps
            // tiny bitmaps from costing nothing. Other values use LruCache's default size of 1.
            return Math.max(1, ((Bitmap) value).getByteCount() / 1024);
        }
        return super.sizeOf(key, value);
    }


    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    // A 64 MB heap gives 65536 KB and a capacity of 8192.
                    final int TOTAL_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 1024);
                    final int CACHE_SIZE = TOTAL_MEMORY / 8;
                    instance = new MemoryCache(CACHE_SIZE);
                }
            }
        }
        return instance;
    }


}
