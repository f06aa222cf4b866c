package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import java.util.List;

/**
 * 数据加载器基类<br/>
 * 子类以单例方式提供，load 为通用入口；有自己入口方法的加载器（如 checkForUpdate、verifyUser）不覆盖它，
 * 此时 load 返回 null。
 */
public abstract class BaseLoader {

    /**
     * The default returns null and ignores params, which may be null.
     */
    public Object load(Context context, List params) {
        return null;
    }
}
