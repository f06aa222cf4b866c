/*
 * Exposes cached data as a module: each public accessor passes its Context and key arguments to
 * one AdvertisementQuery method and returns that method's Map unchanged. The service is fetched
 * from the manager's service manager in start(), so start() must run before any accessor, or
 * cacheService is still null.
 */
package com.lz.activity.liangshan.framework.module.cache;

import android.content.Context;

import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

import java.util.Map;

/**
 * 缓存模块对外接口
 */
public class CacheModule extends AbstractModule {
    /**
     * Set only in start(); the cast expects the service manager to hand back an AdvertisementQuery
     * for that class.
     */
    private AdvertisementQuery cacheService;

    public CacheModule(ModuleManager manager) {
        super(manager);
    }

    public int getCount(Context context, String key) {
        return cacheService.getCount(context,key);
    }
    @Override
    public String getName() {
        return null;
    }

    public Map getCacheMap(Context context, String key, Volume volume) {
        return cacheService.queryByParam(context, key, volume);
    }

    public Map getCacheMapByKey(Context context, String key, String value) {
        return cacheService.queryByPair(context, key, value);
    }

    public Map getCacheMapByFlag(Context context, boolean needDecompress) {
        return cacheService.queryByFlag(context, needDecompress);
    }

    /**
     * Forwards to queryByKey, not queryByParam or queryByPair; accessor names do not mirror the
     * service method names.
     */
    public Map getCacheMapForName(Context context, String name) {
        return cacheService.queryByKey(context, name);
    }

    @Override
    public void start() {
        cacheService = (AdvertisementQuery) manager.getServiceManager().getService(AdvertisementQuery.class);
    }

    public Map getCacheMapForPath(Context context, String path) {
        return cacheService.fetchByKey(context, path);
    }

    public Map getCacheMapForUrl(Context context, String url) {
        return cacheService.queryStatic(context, url);
    }
}
