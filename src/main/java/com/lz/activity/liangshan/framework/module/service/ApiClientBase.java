package com.lz.activity.liangshan.framework.module.service;

import com.lz.activity.liangshan.app.entry.LauncherApplication;

/**
 * api请求客户端基类
 */
public abstract class ApiClientBase {
    // 获取请求流的Http客户端
    protected UrlStreamSource httpSource = (UrlStreamSource) LauncherApplication.moduleManager.getLookup().findModule(HttpUrlSource.class);
}
