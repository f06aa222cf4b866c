/*
 * Finishes a news share to a WeChat friend once the image is saved, passing the path, the text,
 * the context and the API handle to WxShareHelper.shareImage with the flag false.
 */
package com.lz.activity.liangshan.app.entry.widget;

import com.lz.activity.liangshan.app.entry.news.ImageSaveCallback;
import com.lz.activity.liangshan.core.weibo.wechat.WxShareHelper;

class WxFriendShareCallback implements ImageSaveCallback {
    final ShareItemClickListener owner;

    WxFriendShareCallback(ShareItemClickListener shareitemclicklistener) {
        owner = shareitemclicklistener;
    }

    @Override
    public void onImageSaved(String s) {
        // This appends the link to shareData[2] in place, so the popup's shared array changes and
        // later reads of index 2 see the joined text; a null link leaves it unchanged.
        if (owner.owner.shareData[4] != null)
            owner.owner.shareData[2] = (new StringBuilder(String.valueOf(owner.owner.shareData[2]))).append(owner.owner.shareData[4]).toString();
        WxShareHelper.shareImage(s, owner.owner.shareData[2], owner.owner.context, owner.owner.api, Boolean.valueOf(false).booleanValue());
    }
}
