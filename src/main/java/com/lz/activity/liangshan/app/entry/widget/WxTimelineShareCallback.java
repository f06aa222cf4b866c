package com.lz.activity.liangshan.app.entry.widget;

import com.lz.activity.liangshan.app.entry.news.ImageSaveCallback;
import com.lz.activity.liangshan.core.weibo.wechat.WxShareHelper;

/**
 * Posts the rendered image with title plus link to the WeChat timeline; true marks the timeline
 * target.
 */
class WxTimelineShareCallback implements ImageSaveCallback {
    final ShareItemClickListener owner;

    WxTimelineShareCallback(ShareItemClickListener shareitemclicklistener) {
        owner = shareitemclicklistener;
    }

    @Override
    public void onImageSaved(String s) {
        // String.valueOf turns a null title into "null" instead of throwing; a missing link (a
        // flash article has none) adds nothing.
        WxShareHelper.shareImage(s, (new StringBuilder(String.valueOf(owner.owner.shareData[2]))).append(owner.owner.shareData[4] != null ? owner.owner.shareData[4] : "").toString(), owner.owner.context, owner.owner.api, Boolean.valueOf(true).booleanValue());
    }
}
