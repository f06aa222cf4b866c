/*
 * Empties both of the loader's cache tiers when the loader's handler runs it after ten idle
 * seconds.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

class CacheClearTask implements Runnable {
    final AsyncImageLoader loader;

    CacheClearTask(AsyncImageLoader asyncImageLoader) {
        loader = asyncImageLoader;
    }

    @Override
    public void run() {
        loader.clearCaches();
    }
}
